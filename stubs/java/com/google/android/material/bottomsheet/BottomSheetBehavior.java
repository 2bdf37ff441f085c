// Stand-in for Material BottomSheetBehavior: its state (N), drag helper (O) and setState (D).
package com.google.android.material.bottomsheet;

import drag.DragHelper;
import layout.BehaviorWrapper;

public class BottomSheetBehavior<V> extends BehaviorWrapper {
    /** State. */
    public int N = 4;
    /** Drag helper. */
    public DragHelper O;

    /** setState. */
    public void D(int state) {
        N = state;
    }
}
