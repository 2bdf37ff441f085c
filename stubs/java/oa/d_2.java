// Stand-in for Material NavigationBarView.OnItemSelectedListener (short name).
package oa;

import android.view.MenuItem;

public interface d_2 {
    void a(MenuItem item);
}
