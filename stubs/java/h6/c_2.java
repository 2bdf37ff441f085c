// Stand-in for the animated image loader builder's cache initialisers (kind 0: memory cache, 1: disk cache directory).
package h6;

import android.util.LruCache;

import java.io.File;

public final class c_2 implements kotlin.jvm.functions.Function0<Object> {
    public final d_2 builder;
    public final int kind;

    public c_2(d_2 builder, int kind) {
        this.builder = builder;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            return new LruCache<Object, Object>(32);
        }
        return new File(builder.a.getCacheDir(), "image_cache");
    }
}
