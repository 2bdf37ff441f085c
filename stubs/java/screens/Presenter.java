// Stand-in for a presenter updated from a posted task.
package screens;

public interface Presenter {
    void update();
}
