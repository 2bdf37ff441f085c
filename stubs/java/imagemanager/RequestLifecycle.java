// Stand-in for Glide's request lifecycle of a screen.
package imagemanager;

public class RequestLifecycle {
}
