// Stand-in for Material SideSheetBehavior: its state (h), drag helper (i) and setStateInternal (s).
package com.google.android.material.sidesheet;

import drag.DragHelper;
import layout.BehaviorWrapper;

public class SideSheetBehavior<V> extends BehaviorWrapper {
    /** State. */
    public int h = 5;
    /** Drag helper. */
    public DragHelper i;

    /** setStateInternal. */
    public void s(int state) {
        h = state;
    }
}
