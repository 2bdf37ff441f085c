/*
 * AsyncTask that fetches a user's JSON from e621 in the background and passes the parsed profile
 * to a ProfileListener on the UI thread. The request is set up the same way as in
 * SampleUrlFetchTask: proxy settings, an Authorization header when credentials exist, and cookies.
 * The parsing is done by UserProfile.fromJson.
 */
package app.callbacks;

import android.os.AsyncTask;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.zaldetro.model.UserProfile;
import app.listeners.ProfileListener;
import app.settings.AppPreferences;

public final class UserFetchTask extends AsyncTask<Void, Void, UserProfile> {
    public final AppPreferences settings;
    public final ProfileListener callback;
    public final String userName;

    public UserFetchTask(final AppPreferences settings, final ProfileListener callback, final String userName) {
        this.settings = settings;
        this.callback = callback;
        this.userName = userName;
    }

    public final JSONObject fetchUser(final String username) throws IOException, JSONException {
        final AppPreferences settings = this.settings;
        final auth.Credential proxyCfg = settings.getProxyConfig();
        final yh.f_2 builder = com.bumptech.glide.f_2.f("https://e621.net/users/" + username + ".json");
        final yh.d_2 request = builder.a;
        builder.f();
        if (proxyCfg != null) {
            builder.e(proxyCfg.a, (String) proxyCfg.b);
        }
        if (settings.hasCredentials()) {
            request.d("Authorization", settings.buildAuthHeader());
        }
        builder.a(settings.getCookieMap());
        request.l = true;
        final String result = builder.b().g();
        return new JSONObject(result);
    }

    @Override
    public final UserProfile doInBackground(Void[] params) {
        try {
            // Any exception, from the network or from parsing, yields null, so the listener
            // receives null for a failed fetch; NewDmailSnackbar treats that as no new dmail.
            return UserProfile.fromJson(fetchUser(userName));
        } catch (final Exception e) {
            com.bumptech.glide.f_2.v(e);
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void onPostExecute(UserProfile userProfile) {
        super.onPostExecute(userProfile);
        // The listener is called even when the fetch failed, and it receives null in that case.
        callback.showDmailStatus(userProfile);
    }
}
