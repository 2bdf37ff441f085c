// Stand-in for AndroidX WebKit's peer factory (kind 4): creates the reply proxy for a boundary reply object.
package jc;

import java.util.concurrent.Callable;

public final class n_2 implements Callable<Object> {
    public final Object boundary;
    public final int kind;

    public n_2(Object boundary, int kind) {
        this.boundary = boundary;
        this.kind = kind;
    }

    @Override
    public Object call() {
        return new app.adapter.g_2(boundary);
    }
}
