// Stand-in for the animated image loader: reads the request's file or URL, decodes it with the registered decoders (BitmapFactory last) and shows it in the target.
package h6;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Map;

public class h_2 {
    public final Context context;
    public final r6.c_2 defaults;
    public final kotlin.Lazy<?> callFactory;
    public final a_2 components;
    public final Object options;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The memory and disk cache arguments are dropped, so this stub caches nothing, unlike the
     * real loader.
     */
    public h_2(Context context, r6.c_2 defaults, kotlin.Lazy<?> memoryCache, kotlin.Lazy<?> diskCache,
               kotlin.Lazy<?> callFactory, a_2 components, Object options) {
        apihost.ApiHost.install();
        this.context = context;
        this.defaults = defaults;
        this.callFactory = callFactory;
        this.components = components;
        this.options = options;
    }

    /** enqueue(request): loads in the background and shows the result in the request's target. */
    public void b(final r6.i_2 request) {
        // Nothing is returned to cancel the load, whereas the real enqueue returns a Disposable.
        final t6.a_2 target = request.d;
        final int crossfade = defaults.e instanceof v6.a_2 ? ((v6.a_2) defaults.e).durationMillis : 0;
        new Thread(() -> {
            Drawable drawable = null;
            try {
                drawable = decode(read(request));
            } catch (Exception | OutOfMemoryError e) {
                drawable = null;
            }
            final Drawable result = drawable;
            handler.post(() -> {
                if (target != null) {
                    if (result != null) {
                        target.onSuccess(result, crossfade);
                    } else {
                        target.onError(null);
                    }
                }
            });
        }, "animated-image-loader").start();
    }

    private byte[] read(r6.i_2 request) throws IOException {
        Object data = request.c;
        if (data instanceof File) {
            return readStream(new FileInputStream((File) data));
        }
        String s = String.valueOf(data);
        if (s.startsWith("http://") || s.startsWith("https://")) {
            Object client = callFactory == null ? null : callFactory.getValue();
            okhttp3.OkHttpClient http = client instanceof okhttp3.OkHttpClient ? (okhttp3.OkHttpClient) client : new okhttp3.OkHttpClient();
            Map<String, String> headers = request.f == null ? null : request.f.build().toMap();
            HttpURLConnection conn = http.openConnection(s, headers);
            try {
                if (conn.getResponseCode() >= 400) {
                    throw new IOException("HTTP " + conn.getResponseCode());
                }
                return readStream(conn.getInputStream());
            } finally {
                conn.disconnect();
            }
        }
        if (s.startsWith("/")) {
            return readStream(new FileInputStream(s));
        }
        return readStream(context.getContentResolver().openInputStream(Uri.parse(s)));
    }

    private Drawable decode(byte[] data) throws IOException {
        // Only the registry's decoders are used here; its interceptors, mappers, keyers and
        // fetchers are ignored, unlike the real loader.
        if (components != null && components.e != null) {
            for (Object decoder : components.e) {
                try {
                    if (decoder instanceof i6.u_2) {
                        return ((i6.u_2) decoder).decode(data);
                    }
                    if (decoder instanceof i6.s_2) {
                        return ((i6.s_2) decoder).decode(data);
                    }
                } catch (IOException | RuntimeException e) {
                    // next decoder
                }
            }
        }
        return new i6.s_2().decode(data);
    }

    private static byte[] readStream(InputStream in) throws IOException {
        try (in) {
            return in.readAllBytes();
        }
    }
}
