// Stand-in for a no-argument factory.
package a8;

public interface a_2 {
    Object a();
}
