// Stand-in for a Play services internal: a small holder of a port, scheme/listener and host/stream.
package com.google.android.gms.common.api.internal;

public class i0_2 {
    public int b = -1;
    public Object c;
    public Object d;
}
