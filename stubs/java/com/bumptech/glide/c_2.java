// Stand-in for Glide: the image loader (registry, default options, app module, worker threads) behind c_2.b(context).
package com.bumptech.glide;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import imagemanager.RequestManagerRetriever;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class c_2 {
    /** The class the app's annotated module is generated under. */
    private static final String APP_MODULE = "se.fenvefen.tws.CustomGlideModule";
    private static volatile c_2 instance;

    public final Context context;
    public final l_2 registry = new l_2();
    public final RequestManagerRetriever retriever;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "image-loader");
        t.setDaemon(true);
        return t;
    });
    public v7.f_2 defaultOptions = new v7.f_2();

    protected c_2(Context context) {
        this.context = context;
        this.retriever = new RequestManagerRetriever(this);
    }

    /** The request manager retriever of the loader, made on first use with the app module applied. */
    public static RequestManagerRetriever b(Context context) {
        return get(context).retriever;
    }

    /**
     * Of the module's builder settings, only the default request options factory is used here;
     * Glide also applies the builder's other settings, such as caches and executors.
     */
    public static c_2 get(Context context) {
        apihost.ApiHost.install();
        if (instance == null) {
            synchronized (c_2.class) {
                if (instance == null) {
                    Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                    c_2 glide = new Glide(app);
                    d_2 module = findModule();
                    if (module != null) {
                        g_2 builder = new g_2();
                        module.c(app, builder);
                        if (builder.m != null) {
                            v7.f_2 options = builder.m.build();
                            if (options != null) {
                                glide.defaultOptions = options;
                            }
                        }
                        module.y(app, glide, glide.registry);
                    }
                    instance = glide;
                }
            }
        }
        return instance;
    }

    private static d_2 findModule() {
        try {
            return (d_2) Class.forName(APP_MODULE).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }
}
