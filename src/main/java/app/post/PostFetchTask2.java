/*
 * Fetches a page of posts in the background and sorts them on the UI thread. doInBackground calls
 * fetchPosts, which builds the URL from the supplied DelayedTask and sends an HTTPS GET, through
 * an HTTP proxy when one is configured. It wraps the parsed JSON array or the error details in a
 * FetchResult. onPostExecute drops the result if the activity is gone and reports failures to the
 * callback. Otherwise it parses and filters each post, splits the accepted ones into two lists,
 * and passes both to onPostsLoaded with a count of posts skipped for lacking a file.
 */
package app.post;

import android.os.AsyncTask;
import android.text.TextUtils;

import app.zaldetro.model.Post;
import app.callbacks.ProxyAuthenticator;
import listeners.PostListListener;
import app.listeners.PostFilter;
import auth.Credential;
import app.tasks.DelayedTask;
import app.settings.AppPreferences;
import base.BaseActivity;
import com.bumptech.glide.f_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.Authenticator;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PostFetchTask2 extends AsyncTask<Void, Void, FetchResult> {

   /**
    * Supplies preferences, credentials, cookies and proxy settings, and is read on both the
    * background and the UI thread.
    */
   public final AppPreferences settings;
   public final PostFilter postFilter = new PostFilter();
   /**
    * Held weakly so a pending task does not keep a closed activity alive; it is checked before any
    * callback runs.
    */
   public final WeakReference<BaseActivity> activityRef;
   public final PostListListener callback;
   /**
    * Provides the request URL, and its concrete type decides whether blacklisting applies.
    */
   public final DelayedTask source;

   public PostFetchTask2(AppPreferences settings, DelayedTask source, BaseActivity activity, PostListListener callback) {
      this.settings = settings;
      this.source = source;
      this.activityRef = new WeakReference<>(activity);
      this.callback = callback;
   }

   /**
    * Only IOException becomes a failed FetchResult carrying its message; any other exception from
    * fetchPosts propagates out of the task.
    */
   @Override
   public final FetchResult doInBackground(Void... v) {
      FetchResult result;
      try {
         result = fetchPosts();
      } catch (IOException ex) {
         f_2.v(ex);
         ex.printStackTrace();
         // No posts and success false, so onPostExecute routes this to callback.onError.
         result = new FetchResult(null, false, ex.getMessage(), null);
      }
      return result;
   }

   @Override
   public final void onPostExecute(FetchResult result) {
      super.onPostExecute(result);

      BaseActivity activity = activityRef.get();
      // Results that arrive after the activity has finished or been destroyed are discarded, and
      // neither callback method is called.
      if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
         return;
      }

      // When success is true, result.posts is non-null, because success requires HTTP 200 and a
      // parsed array.
      if (!result.success) {
         callback.onError(result.error, result.message);
         return;
      }

      List<JSONObject> posts = new ArrayList<>();
      // Entries that are not objects are logged and skipped, so one bad entry does not abort the
      // page.
      for (int i = 0; i < result.posts.length(); i++) {
         try {
            posts.add(result.posts.getJSONObject(i));
         } catch (JSONException | IndexOutOfBoundsException ex) {
            f_2.v(ex);
            ex.printStackTrace();
         }
      }

      // When false, posts whose file.count is 6 are dropped in the loop below.
      boolean includeFlash = settings.getPrefs().getBoolean("search_include_flash", false);

      ArrayList<Post> sPosts = new ArrayList<>();
      ArrayList<Post> bPosts = new ArrayList<>();

      // Tags are joined with single spaces, so the first tag is checked with startsWith and later
      // ones by a leading space. For tags [cat, pool:12], "cat pool:12" contains " pool:".
      final String urlTags = source instanceof PostsPageRequest
            ? TextUtils.join(" ", ((PostsPageRequest) source).tags) : "";
      boolean canBlacklist = false;

      // Only tag searches are filtered by the blacklist, and not when searching by id, favorites or pool
      if (source instanceof PostsPageRequest || source instanceof PopularRequest) {
         // Any tag starting with "id:" disables blacklisting for the whole request.
         boolean containsIdSearch = false;
         if (source instanceof PostsPageRequest) {
            List<String> urlTagsList = ((PostsPageRequest) source).tags;

            for (String tag : urlTagsList) {
               if (tag.startsWith("id:")) {
                  containsIdSearch = true;
                  break;
               }
            }
         }

         // Blacklisting needs the preference (default true), no id:, fav: or pool: tag, and no
         // favorites flag. A PopularRequest has empty urlTags, so only the preference matters for
         // it.
         canBlacklist = settings.getPrefs().getBoolean("general_blacklist_enabled", true) &&
               !containsIdSearch &&
               !urlTags.startsWith("fav:") &&
               !urlTags.contains(" fav:") &&
               (!(source instanceof PostsPageRequest) || !((PostsPageRequest) source).favorites) &&
               !urlTags.startsWith("pool:") &&
               !urlTags.contains(" pool:");
      }

      // True only for a PostsPageRequest with hasPool when blacklisting would otherwise apply;
      // such posts skip the blacklist check and all go to sPosts.
      boolean maybeHasPoolId = false;
      if (source instanceof PostsPageRequest) {
         maybeHasPoolId = canBlacklist && ((PostsPageRequest) source).hasPool;
      }

      // Read once for the loop. When false, file-less posts are counted instead of filtered.
      final boolean isLoggedIn = settings.hasCredentials();
      int countNull = 0;
      final boolean isE621 = settings.usesE621Host();
      Post currentPost;
      for (JSONObject json : posts) {
         try {
            currentPost = new Post(json);

            // Without credentials, posts lacking a file value are only counted
            if (!isLoggedIn) {
               String fileValue = (String) currentPost.file.value;
               // A missing value or the literal text "null", after trimming, counts as having no
               // file.
               if (fileValue == null || fileValue.trim().equals("null")) {
                  countNull++;
                  continue;
               }
            }

            // Posts rejected here, or excluded by the file.count rule, go into neither list.
            if (PostFilter.accepts(currentPost, activity, isE621) &&
                (includeFlash || currentPost.file.count != 6)) {

               // Without blacklisting, a post is kept only on the E621 host or when its rating is
               // "s", ignoring case; all others are dropped.
               if (!canBlacklist) {
                  if (isE621 || currentPost.rating.equalsIgnoreCase("s")) {
                     sPosts.add(currentPost);
                  }
               } else if (maybeHasPoolId) {
                  sPosts.add(currentPost);
               } else if (currentPost.matchesSearch(settings)) {
                  bPosts.add(currentPost);
               } else {
                  sPosts.add(currentPost);
               }

            }

         } catch (JSONException ex) {
            // A post whose JSON fails to parse is logged and skipped, and the loop continues with
            // the next one.
            f_2.v(ex);
            ex.printStackTrace();
            ex.toString();
            Objects.toString(json);
         }
      }

      // countNull stays 0 when logged in, because the file check only runs without credentials.
      callback.onPostsLoaded(sPosts, bPosts, countNull);
   }

   /**
    * Succeeds only for HTTP 200 with a parsed array; other outcomes carry error and message text
    * instead. A malformed URL, or a connect or read failure, throws IOException to doInBackground.
    */
   public final FetchResult fetchPosts() throws IOException {
      URL url = new URL(source.buildUrl());

      int code;
      String error = null;
      String message = null;
      JSONArray posts = null;
      HttpsURLConnection conn;

      // Null means a direct connection; otherwise its host and port form an HTTP proxy.
      final Credential proxyConfig = settings.getProxyConfig();

      // Check if proxy is enabled
      if (proxyConfig == null) {
         // Open connection without proxy
         conn = (HttpsURLConnection) url.openConnection();
      } else {
         // Open connection with proxy
         InetSocketAddress proxyAddress = new InetSocketAddress((String) proxyConfig.host, proxyConfig.port);
         Proxy proxy = new Proxy(Proxy.Type.HTTP, proxyAddress);
         conn = (HttpsURLConnection) url.openConnection(proxy);

         // A missing or empty username or password clears the default Authenticator; otherwise one
         // built from the proxy settings is installed. setDefault is process-wide, so this affects
         // every connection in the process.
         String username = (String) proxyConfig.username;
         String password = (String) proxyConfig.password;
         // Check if credentials are defined for connecting to the proxy
         if (username == null || username.isEmpty() ||
               password == null || password.isEmpty()) {
            // No authentication necessary for proxy
            Authenticator.setDefault(null);
         } else {
            Authenticator.setDefault(new ProxyAuthenticator(proxyConfig, 2));
         }
      }

      // Only the connect timeout is set; reads use the connection's default timeout.
      conn.setConnectTimeout(30000);
      conn.setRequestProperty("Content-Type", "application/json");
      conn.setRequestProperty("user-agent", "Sample Viewer v2 beta-4.15.1 (by sample_dev)");
      conn.setRequestProperty("Cookie", settings.getCookies());
      conn.setRequestMethod("GET");

      // The Authorization header is added only with stored credentials, while the cookies are sent
      // on every request.
      if (settings.hasCredentials()) {
         conn.setRequestProperty("Authorization", settings.buildAuthHeader());
      }
      // This call performs the request, and connection failures throw IOException here.
      code = conn.getResponseCode();

      InputStream stream = null;
      try {
         // Non-200 bodies are read from the error stream so their reason and message can be
         // parsed. A failure here leaves stream null and records the exception text as error.
         if (code == HttpsURLConnection.HTTP_OK) {
            stream = conn.getInputStream();
         } else {
            stream = conn.getErrorStream();
         }
      } catch (Exception ex) {
         f_2.v(ex);
         ex.printStackTrace();
         error = ex.toString();
      }

      // With no stream, posts stays null and the result fails with whatever error was recorded.
      if (stream != null) {
         BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
         StringBuilder inputString = new StringBuilder();

         String buffer;
         try {
            // Lines are appended without their line breaks.
            while ((buffer = reader.readLine()) != null) {
               inputString.append(buffer);
            }
         } catch (IOException ex) {
            // Disconnects before rethrowing; the finally block still closes the reader.
            conn.disconnect();
            throw ex;
         } finally {
            reader.close();
         }

         final String response = inputString.toString();

         if (code == 200) {
            try {
               // Accepts either an object whose text starts exactly with {"posts or a bare array.
               // Leading whitespace or a different first key falls through to the bare-array
               // parse.
               if (response.startsWith("{\"posts")) {
                  JSONObject obj = new JSONObject(response);
                  posts = obj.getJSONArray("posts");
               } else {
                  posts = new JSONArray(response);
               }
            } catch (JSONException ex) {
               f_2.v(ex);
               ex.printStackTrace();
               ex.toString();
               // Parse failure leaves posts null, so the result is unsuccessful with the exception
               // text as error.
               error = ex.toString();
            }
         } else {
            try {
               // "reason" becomes error and "message" becomes message; either may stay null if
               // absent.
               JSONObject errorObj = new JSONObject(response);

               if (errorObj.has("reason")) {
                  error = errorObj.getString("reason");
               }

               if (errorObj.has("message")) {
                  message = errorObj.getString("message");
               }
            } catch (JSONException ex) {
               f_2.v(ex);
               // A body that is not JSON, for example an HTML page with status 503, yields error
               // "Code=503".
               error = "Code=" + code;
            }
         }
      }

      conn.disconnect();

      // Success needs both status 200 and a parsed array.
      return new FetchResult(posts, code == HttpsURLConnection.HTTP_OK && posts != null, error, message);
   }
}
