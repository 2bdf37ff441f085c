// Stand-in for a pager accessibility provider: e is the ViewPager2 it pages.
package si;

public class e_2 {
    public Object e;

    public e_2(Object pager) {
        this.e = pager;
    }
}
