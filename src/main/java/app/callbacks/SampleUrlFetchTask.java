/*
 * AsyncTask that fetches one post's JSON from e621 in the background and loads its sample image
 * into ProfileActivity's background image on the UI thread. fetchSampleUrl builds the request with
 * proxy settings, an Authorization header when credentials exist, and cookies from AppPreferences.
 * doInBackground turns JSON and I/O errors into null, and onPostExecute loads only a non-empty URL
 * into a live activity.
 */
package app.callbacks;

import android.os.AsyncTask;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.settings.AppPreferences;
import se.fenvefen.tws.ProfileActivity;

public final class SampleUrlFetchTask extends AsyncTask<Void, Void, String> {
    public final AppPreferences settings;
    public final ProfileActivity activity;
    public final int postId;

    public SampleUrlFetchTask(final AppPreferences settings, final ProfileActivity activity, final int postId) {
        this.settings = settings;
        this.activity = activity;
        this.postId = postId;
    }

    public final String fetchSampleUrl(final int post) throws IOException, JSONException {
        final AppPreferences settings = this.settings;
        final auth.Credential proxyCfg = settings.getProxyConfig();
        final yh.f_2 builder = com.bumptech.glide.f_2.f("https://e621.net/posts/" + post + ".json");
        final yh.d_2 request = builder.a;
        builder.f();
        if (proxyCfg != null) {
            // The proxy config's a and b fields are passed to the builder's e method only when a
            // config exists.
            builder.e(proxyCfg.a, (String) proxyCfg.b);
        }
        if (settings.hasCredentials()) {
            request.d("Authorization", settings.buildAuthHeader());
        }
        builder.a(settings.getCookieMap());
        request.l = true;
        final String getResult = builder.b().g();
        final JSONObject object = new JSONObject(getResult);
        final JSONObject postObject = object.getJSONObject("post");
        final String rating = postObject.getString("rating");
        // Rating "s" gives the sample URL. "e" or "Q", compared without regard to case, give null
        // unless usesE621Host() is true.
        if (settings.usesE621Host() || !(rating.equalsIgnoreCase("q") || rating.equalsIgnoreCase("e"))) {
            // optString yields "" when the url key is missing, and onPostExecute treats that the
            // same as null. A missing "sample" object throws JSONException, which doInBackground
            // catches.
            return postObject.getJSONObject("sample").optString("url");
        } else {
            return null;
        }
    }

    @Override
    public final String doInBackground(final Void[] params) {
        try {
            return this.fetchSampleUrl(this.postId);
        } catch (final JSONException | IOException e) {
            com.bumptech.glide.f_2.v(e);
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void onPostExecute(final String sampleUrl) {
        super.onPostExecute(sampleUrl);
        final ProfileActivity activity = this.activity;
        // A finishing or destroyed activity, or an empty or null URL, leaves the background image
        // unchanged.
        if(!activity.isFinishing() && !activity.isDestroyed() && sampleUrl != null && !sampleUrl.isEmpty()) {
            com.bumptech.glide.c_2.b(activity).c(activity).r(sampleUrl).I(activity.imageBackground);
        }
    }
}
