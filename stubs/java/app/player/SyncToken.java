// Stand-in for media3's lock object that a deferred analytics event waits on.
package app.player;

public class SyncToken {
}
