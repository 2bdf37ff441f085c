// Stand-in for Glide's OkHttp URL loader factory: network images are fetched with its client.
package loader;

import okhttp3.OkHttpClient;

public class HttpLoaderFactory {
    public final OkHttpClient client;

    public HttpLoaderFactory(OkHttpClient client) {
        this.client = client;
    }

    public HttpLoaderFactory() {
        this(new OkHttpClient());
    }
}
