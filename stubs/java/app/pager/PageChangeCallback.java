// Stand-in for AndroidX ViewPager2.OnPageChangeCallback: page events under their long and short (a/b/c) names.
package app.pager;

public abstract class PageChangeCallback {
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        b(position, positionOffset, positionOffsetPixels);
    }

    public void onPageSelected(int position) {
        c(position);
    }

    public void onPageScrollStateChanged(int state) {
        a(state);
    }

    public void a(int state) {
    }

    public void b(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void c(int position) {
    }
}
