/*
 * Turns an ApiRequest into an HTTP call and an ApiResponse. doInBackground builds the URL, applies
 * the proxy, the auth header, the cookies and the body type, then sends the request. It turns the
 * reply into a status code, an optional JSON object and a message. onPostExecute passes that,
 * along with the holder, post and comment given at construction, to the listener.
 */
package api;

import android.os.AsyncTask;

import androidx.recyclerview.widget.p1_2;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.request.ApiRequest;
import app.request.RequestHandler;
import app.settings.AppPreferences;
import app.zaldetro.model.Comment;
import app.zaldetro.model.Post;
import auth.Credential;
import dom.HttpResult;

/**
 * Sends one API request off the UI thread with the user's proxy, credentials and cookies, and
 * hands the reply to the listener on the UI thread. A path is sent to the host setting's site.
 */
public final class ApiTask extends AsyncTask<Void, Void, ApiResponse> {
    /**
     * Receives the reply together with the context objects below, which are passed through
     * unchanged.
     */
    public final RequestHandler listener;
    public final ApiRequest request;
    public final AppPreferences prefs;
    public final p1_2 holder;
    public final Post post;
    public final Comment comment;
    /**
     * Set only when the connection throws an IOException, so a non-null error means no HTTP reply
     * arrived.
     */
    public String error;

    public ApiTask(RequestHandler listener, ApiRequest request, AppPreferences prefs, p1_2 holder, Post post, Comment comment) {
        this.listener = listener;
        this.request = request;
        this.prefs = prefs;
        this.holder = holder;
        this.post = post;
        this.comment = comment;
    }

    @Override
    public final ApiResponse doInBackground(Void... params) {
        String url = request.url;
        if (!url.startsWith("http")) {
            url = "https://" + prefs.getPrefs().getString("general_change_host", "e926.net") + url;
        }
        yh.f_2 connection = com.bumptech.glide.f_2.f(url);
        connection.f();
        // A proxy setting supplies both the host and port pair and the username and password pair.
        Credential proxy = prefs.getProxyConfig();
        if (proxy != null) {
            connection.e(proxy.port, proxy.host);
            connection.e(proxy.username, proxy.password);
        }
        if (prefs.hasCredentials()) {
            connection.a.d("Authorization", prefs.buildAuthHeader());
        }
        connection.a(prefs.getCookieMap());
        connection.a.l = true;
        // A JSONObject body is sent as JSON and any other body as form data; no Content-Type is
        // set for a request without a body.
        if (request.body != null) {
            connection.a.d("Content-Type", request.body instanceof JSONObject ? "application/json" : "application/x-www-form-urlencoded");
        }
        connection.method(request.method, request.body == null ? null : request.body.toString());
        HttpResult result;
        try {
            result = connection.b();
        } catch (HttpResult.StatusException e) {
            result = e.response;
        } catch (IOException e) {
            com.bumptech.glide.f_2.v(e);
            error = e.toString();
            // Code 0 with a null body marks a transport failure.
            return new ApiResponse(0, null, error);
        }
        JSONObject json = null;
        String body = result.body();
        // Only a body starting with "{" is parsed; an array or plain text leaves json null, as
        // does a parse error.
        if (body != null && body.trim().startsWith("{")) {
            try {
                json = new JSONObject(body);
            } catch (JSONException e) {
                com.bumptech.glide.f_2.v(e);
            }
        }
        // The server's "message" field is preferred over the HTTP status text.
        String message = json != null && json.has("message") ? json.optString("message") : result.statusMessage;
        return new ApiResponse(result.statusCode, json, message);
    }

    @Override
    public final void onPostExecute(ApiResponse response) {
        // Runs on the UI thread, so the listener can update views directly.
        listener.onResponse(request, response, error, holder, post, comment);
    }
}
