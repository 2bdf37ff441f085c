// Stand-in for Slidr's SlidrConfig: a edge-only flag, b sensitivity, c position, d the listener.
package bf;

public class a_2 {
    public boolean a;
    public float b = 1f;
    public int c;
    public SlideListener d;
}
