// Stand-in for a Play services internal: API client connection callbacks.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;
import com.google.android.gms.common.ConnectionResult;

public interface zabz {
    void c(Bundle bundle);

    void h(int cause, boolean flag);

    void i(ConnectionResult result);
}
