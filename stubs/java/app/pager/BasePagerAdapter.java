// Stand-in for AndroidX FragmentPagerAdapter: a pager adapter whose pages are fragments of the activity's fragment host.
package app.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;
import fragments.FragmentOperation;
import fragments.Host;
import fragments.HostFragment;
import host.HostActivity;

/**
 * destroyItem, setPrimaryItem and finishUpdate do nothing here, unlike AndroidX; instantiateItem
 * adds a page's fragment at once, and only if it has no manager yet.
 */
public class BasePagerAdapter {
    public ViewPager pager;

    public int getCount() {
        return 0;
    }

    public HostFragment getItem(int position) {
        return null;
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public void startUpdate(ViewPager container) {
    }

    /** Adds the page's fragment into the pager. */
    public Object instantiateItem(ViewGroup container, int position) {
        HostFragment fragment = getItem(position);
        if (fragment == null) {
            return null;
        }
        if (container.getId() == View.NO_ID) {
            container.setId(View.generateViewId());
        }
        Host host = ((HostActivity) container.getContext()).getSupportFragmentManager();
        if (fragment.fragmentManager == null) {
            FragmentOperation t = new FragmentOperation(host);
            t.add(container.getId(), fragment, "android:switcher:" + container.getId() + ":" + position);
            t.allowAddToBackStack = false;
            host.execSingleAction(t, true);
        }
        return fragment;
    }

    public void destroyItem(Object object) {
    }

    public void setPrimaryItem(Object object) {
    }

    public void finishUpdate() {
    }

    public boolean isViewFromObject(View view, Object object) {
        return object instanceof HostFragment && ((HostFragment) object).view == view;
    }

    public void notifyDataSetChanged() {
        if (pager != null) {
            pager.populate();
        }
    }
}
