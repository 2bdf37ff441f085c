// Stand-in for the holder of the app's animated image loader, built on first use.
package p6;

public class c_2 {
    public h6.h_2 a;
}
