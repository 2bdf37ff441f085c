/*
 * Finds the last page number of a tag search so the activity can offer a go-to-page dialog. The
 * constructor builds the listing URL once from the tags and settings. doInBackground requests that
 * URL without ".json" and reads the numbers in the returned document's pagination block.
 * onPostExecute hands the result to the activity, turning a null result into -1.
 */
package app.post;

import android.os.AsyncTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.settings.AppPreferences;
import auth.Credential;
import dom.HttpResult;
import dom.XmlElement;
import http.XmlLog;
import se.fenvefen.tws.MainActivity;
import selector.NodeFilter;
import selector.NodeList;

/** Background task that resolves the last page number of a tag search. */
public final class LatestPageTask extends AsyncTask<Void, Void, Integer> {
    public final MainActivity activity;
    public final String tags;
    public final List<String> tagList;
    public final AppPreferences settings;

    public LatestPageTask(MainActivity activity, ArrayList<String> tagList, AppPreferences settings, int limit) {
        this.activity = activity;
        PostsUrlSource urlBuilder = new PostsUrlSource(5);
        urlBuilder.tags = new ArrayList<>();
        urlBuilder.limit = limit;
        urlBuilder.page = 1;
        PostsUrlSource urlB = urlBuilder;
        urlB.beforeId = -1;
        urlB.applySettings(settings);
        List<String> filtered;
        // Looks for a pool tag. The first tag that starts with "pool:" or contains " pool:"
        // replaces the whole list, so ["wolf", "pool:12"] searches only "pool:12". With no such
        // tag, every tag is kept.
        int i = 0;
        while (true) {
            if (i >= tagList.size()) {
                filtered = tagList;
                break;
            }
            String tag = tagList.get(i);
            if (tag.startsWith("pool:") || tag.contains(" pool:")) {
                List<String> onlyPool = new ArrayList<>(1);
                onlyPool.add(tag);
                filtered = onlyPool;
                break;
            }
            i++;
        }
        urlB.tags = filtered;
        // The URL is built here, once, and stored in the tags field; doInBackground reads the
        // request URL from there, not from tagList.
        this.tags = urlB.buildUrl();
        this.tagList = tagList;
        this.settings = settings;
    }

    @Override
    public final Integer doInBackground(Void... voids) {
        String url = this.tags;
        AppPreferences session = this.settings;
        // An empty tag list skips the network and reports 750 as the page count.
        if (this.tagList.isEmpty()) {
            return 750;
        } else {
            try {
                HttpResult document;
                try {
                    Credential cfg = session.getProxyConfig();
                    url.replace(".json", "");
                    // Every ".json" is removed from the URL because the page count is read from
                    // pagination elements of the returned document, not from JSON.
                    yh.f_2 builder = com.bumptech.glide.f_2.f(url.replace(".json", ""));
                    yh.d_2 currentRequest = builder.a;
                    builder.reset();
                    // The request carries the session's proxy basic auth, its Authorization header
                    // and its cookies. Retries are off and the timeout is 10000, so a failed
                    // request goes to the IOException branch and yields null.
                    if (cfg != null) {
                        builder.basicAuth(cfg.user, (String) cfg.password);
                    }
                    if (session.hasCredentials()) {
                        currentRequest.addHeader("Authorization", session.buildAuthHeader());
                    }
                    builder.setCookies(session.getCookieMap());
                    builder.setRetries(0);
                    currentRequest.timeoutMillis = 10000;
                    document = builder.build();
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
                XmlLog.log("pagination");
                NodeFilter pagination = new NodeFilter("pagination", 2, false);
                NodeList paginationNodes = com.bumptech.glide.d_2.h(pagination, document);
                paginationNodes.size();
                // A document without a pagination block counts as a single page, and so does a
                // block with no page elements.
                if (paginationNodes.isEmpty()) {
                    return 1;
                } else {
                    XmlElement paginationNode = (XmlElement) paginationNodes.get(0);
                    XmlLog.log("page");
                    NodeFilter pageFilter = new NodeFilter("page", 2, false);
                    NodeList pageNodes = com.bumptech.glide.d_2.h(pageFilter, paginationNode);
                    pageNodes.size();
                    if (pageNodes.isEmpty()) {
                        return 1;
                    } else {
                        // Walks the page elements from last to first and returns the first whose
                        // text parses as an integer, so texts "1", "2", "47", "next" give 47. If
                        // none parse, the result is null.
                        for (int i = pageNodes.size() - 1; i >= 0; i--) {
                            String s = ((XmlElement) pageNodes.get(i)).getText();
                            try {
                                return Integer.parseInt(s);
                            } catch (NumberFormatException ex) {
                                com.bumptech.glide.f_2.v(ex);
                                ex.printStackTrace();
                            }
                        }

                        return null;
                    }
                }
            } catch (Exception e) {
                // Any other failure while fetching or parsing also yields null, which
                // onPostExecute reports to the activity as -1.
                com.bumptech.glide.f_2.v(e);
                e.printStackTrace();
                return null;
            }
        }
    }

    @Override
    public final void onPostExecute(Integer lastPage) {
        super.onPostExecute(lastPage);
        activity.showGoToPageDialog(lastPage == null ? -1 : lastPage);
    }
}
