// Stand-in for a media3 session event passed to a shared dispatcher.
package p2;

public class d_2 {
}
