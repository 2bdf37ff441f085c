// Stand-in for a media3 internal: turns a shared state value into its next value.
package transform;

public interface StateUpdater {
    Object apply(Object value);
}
