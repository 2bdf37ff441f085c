// Stand-in for a Firebase component holder (its c holds the token refresher).
package b9;

public class b_2 {
    public Object c;
}
