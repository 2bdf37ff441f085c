// Stand-in for an AppCompat widget callback asked whether it handles an event.
package q;

public interface t2_2 {
    boolean j();
}
