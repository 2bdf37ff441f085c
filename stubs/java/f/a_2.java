// Stand-in for a library component handed to a Glide loader factory.
package f;

public interface a_2 {
}
