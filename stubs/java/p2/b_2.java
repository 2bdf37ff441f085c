// Stand-in for a media3 state holder kept by a shared dispatcher.
package p2;

public class b_2 {
}
