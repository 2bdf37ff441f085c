// Stand-in for a library listener marker interface implemented by shared dispatchers.
package u2;

public interface d_2 {
}
