// Stand-in for Material AppBarLayout.OnOffsetChangedListener.
package ka;

import com.google.android.material.appbar.AppBarLayout;

public interface d_2 {
    void a(AppBarLayout appBarLayout, int verticalOffset);
}
