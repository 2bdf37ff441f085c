// Stand-in for WorkManager's WorkLauncher: target is the processor that starts and stops work.
package launcher;

public class Launcher {
    public Object target;

    public Launcher(Object target) {
        this.target = target;
    }
}
