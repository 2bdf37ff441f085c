// Stand-in for an ad SDK event.
package adevents;

public class AdEvent {

}
