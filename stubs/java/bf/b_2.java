// Stand-in for Slidr's SlidrInterface: locks and unlocks the slide-to-close panel.
package bf;

public interface b_2 {
    void lock();

    void unlock();
}
