// Stand-in for a media3 track selector callback.
package trackselection;

public interface SelectorCallback {
}
