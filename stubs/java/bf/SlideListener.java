// Stand-in for Slidr's SlidrListener: told when the panel has been slid closed.
package bf;

public interface SlideListener {
    void onSlideClosed();

    default void onSlideChange(float percent) {
    }
}
