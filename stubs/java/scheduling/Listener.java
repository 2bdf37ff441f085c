// Stand-in for a Firebase scheduler start hook.
package scheduling;

public interface Listener {
    void start();
}
