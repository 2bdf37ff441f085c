// Stand-in for small AndroidX/Play wrappers under one short name: content info, keyboard controller view, product query params, message port.
package p;

import android.view.ContentInfo;
import android.view.View;

public final class n_2 {
    public final int kind;
    public Object a;
    public Object b;

    public n_2(ContentInfo info) {
        this.kind = 0;
        this.a = info;
    }

    public n_2(View view, int kind) {
        this.kind = kind;
        this.a = view;
    }

    /** Product-details query parameters: keeps the builder in a. */
    public n_2(Object builder) {
        this.kind = 1;
        this.a = builder;
    }

    public n_2(byte unused, int kind) {
        this.kind = kind;
    }
}
