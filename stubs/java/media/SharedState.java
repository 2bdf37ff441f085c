// Stand-in for a value shared with a handler thread.
package media;

public class SharedState {
    public Object value;
    public Object handler;
}
