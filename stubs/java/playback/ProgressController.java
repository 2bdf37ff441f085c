// Stand-in for a playback progress controller with its worker.
package playback;

public class ProgressController {
    public final Worker worker;

    public ProgressController(Worker worker) {
        this.worker = worker;
    }

    public interface Worker {
        void stop();
    }
}
