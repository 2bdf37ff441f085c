package se.fenvefen.tws;

import android.content.Context;

import loader.HttpLoaderFactory;

import com.applovin.impl.adview.q_2;
import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.bumptech.glide.g_2;
import com.bumptech.glide.l_2;

import auth.Credential;

import app.adapter.ObjectAdapter;

import java.net.Authenticator;
import java.net.Proxy;

import app.settings.AppPreferences;

import okhttp3.OkHttpClient;

import app.callbacks.ImageOptions;

public class CustomGlideModule extends d_2 {
    @Override
    public final void c(Context ctx, g_2 builder) {
        v7.a_2 defaults = new ImageOptions();
        // Both bitmap and animated-sequence decoding prefer RGB_565, which uses 2 bytes per pixel
        // instead of 4 for ARGB_8888.
        ImageOptions options = (ImageOptions) defaults
                .set(m7.p_2.f, d7.a_2.PREFER_RGB_565)
                .set(q7.g_2.a, d7.a_2.PREFER_RGB_565);

        builder.m = new ObjectAdapter(options);
    }

    @Override
    public final void y(Context ctx, c_2 glide, l_2 registry) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        AppPreferences prefs = new AppPreferences(ctx);
        Credential credential = prefs.getProxyConfig();

        // On the proxy branch the builder and registry go to a new thread, and this thread
        // waits for it to finish registering before returning. The else branch builds and
        // registers the HTTP client on this thread.
        if (credential != null) {
            // initialize proxy and authenticator
            Thread thread = new Thread(new q_2(this, credential, builder, registry, 20));
            thread.start();
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } else {
            // remove default authenticator if no proxy is configured
            Authenticator.setDefault(null);

            // remove default proxy if no proxy is configured
            builder.proxy(Proxy.NO_PROXY);

            OkHttpClient client = new OkHttpClient(builder);

            registry.l(new HttpLoaderFactory(client));
        }
    }
}
