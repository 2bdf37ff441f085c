/*
 * Reads and writes app settings in one of two SharedPreferences files chosen by mode: mode 3 uses
 * "user_preferences" and any other mode uses "user_info". Every getter and setter goes through
 * getPrefs or getPrefsEditor, so context must be set before any of them is called. Values are
 * normalised when written and clamped or defaulted when read. The class also builds HTTP request
 * headers from the stored cookies and credentials, and buildGraph assembles the ServiceGraph that
 * TransportRuntime keeps. The static blacklist is a shared in-memory cache that loadBlacklist
 * refreshes, and saveBlacklist calls loadBlacklist after each write.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.Pair;

import app.zaldetro.model.Pool2;
import app.zaldetro.model.TagQuery;
import app.bridge.BridgeHandler;
import app.tasks.DatabaseHolder;
import app.tasks2.RequestTask;

import config.Config;

import dispatch.BoundTask;
import dispatch.DispatchTask;

import follow.FollowSync;

import holder.ContextHolder;

import host.HostActivity;

import http.HeaderBuilder;
import http.RequestHeaders;

import inject.ValueProvider;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import media.MimeTypeUtil;
import media.TrackFormat;

import auth.Credential;

import options.ListOptions;

import org.json.JSONArray;
import org.json.JSONException;

import provider.CachedProvider;

import support.MessageUtil;

import strings.StringUtils;

import theme.NightMode;

import ui.Toaster;

import upload.DeliveryTask;

import app.util.IntMath;

import wiring.ComponentBundle;
import wiring.ContextBinding;

import work.DelayedTask;

public final class AppPreferences {

    /**
     * Chooses the preferences file: 3 selects "user_preferences" and every other value, including
     * the 0 and 2 set by the constructors, selects "user_info".
     */
    public final int mode;
    public Context context;

    /**
     * Leaves context null, so the caller must assign context before any preference access or
     * buildGraph, as TransportRuntime.initialize does.
     */
    public AppPreferences() {
        mode = 0;
    }

    /**
     * Keeps the application context rather than the given one, so this object does not hold a
     * shorter-lived context.
     */
    public AppPreferences(Context context) {
        mode = 3;
        this.context = context.getApplicationContext();
    }

    public AppPreferences(HostActivity hostActivity) {
        mode = 2;
        context = hostActivity.getApplicationContext();
    }

    /**
     * Unlike the other constructors, this one stores the given context as is and accepts any mode
     * value.
     */
    public AppPreferences(Context context, int i) {
        this.mode = i;
        this.context = context;
    }

    /**
     * In-memory list of TagQuery items, null until loadBlacklist first runs and never null after
     * that, because loadBlacklist falls back to an empty list.
     */
    public static ArrayList blacklist;

    /**
     * Maps an attached image's MIME type to a packed support level: a missing or non-image type
     * gives level 0, a format this SDK can decode gives 4, and anything else gives 1. Example:
     * "image/avif" gives pack(1,0,0,0) on SDK 33 and pack(4,0,0,0) on SDK 34.
     */
    public static int getImageSupport(TrackFormat attachedImage) {
        if (attachedImage.mimeType == null || !MimeTypeUtil.isImage(attachedImage.mimeType)) {
            return MessageUtil.pack(0, 0, 0, 0);
        } else {
            String deviceName = IntMath.name;
            switch (attachedImage.mimeType) {
                case "image/heic":
                case "image/heif":
                    return Build.VERSION.SDK_INT >= 26 ? MessageUtil.pack(4, 0, 0, 0) : MessageUtil.pack(1, 0, 0, 0);
                case "image/avif":
                    return Build.VERSION.SDK_INT >= 34 ? MessageUtil.pack(4, 0, 0, 0) : MessageUtil.pack(1, 0, 0, 0);
                case "image/webp":
                case "image/png":
                case "image/jpeg":
                case "image/bmp":
                    return MessageUtil.pack(4, 0, 0, 0);
            }

            // Other image types, such as image/gif, get level 1.
            return MessageUtil.pack(1, 0, 0, 0);
        }
    }

    public boolean isConsentPinUnlock() {
        return getPrefs().getBoolean("consent_pin_unlock", false);
    }

    /**
     * Each TagQuery is written as JSON; an item that fails to serialise is logged and skipped
     * while the rest are still saved.
     */
    public void saveBlacklist(ArrayList blacklist) {
        SharedPreferences.Editor edit = getPrefsEditor();
        edit.remove("blacklist").apply();

        JSONArray jsonArray = new JSONArray();
        for (TagQuery tagQuery : (List<TagQuery>) blacklist) {
            try {
                jsonArray.put(tagQuery.toJson());
            } catch (JSONException e) {
                com.bumptech.glide.f_2.v(e);
                e.printStackTrace();
            }
        }

        edit.putString("blacklist", jsonArray.toString())
                .apply();

        // Rebuilds the static cache from the stored JSON so that readers of
        // AppPreferences.blacklist see the new list.
        loadBlacklist();
    }

    /**
     * Does nothing when search_last_on_start is off (it defaults to true); otherwise the write is
     * handed to a DispatchTask on a new thread, so it finishes asynchronously.
     */
    public void saveLastSearchQuery(String search_query) {
        if (getPrefs().getBoolean("search_last_on_start", true)) {
            new Thread(new DispatchTask(6, this, search_query)).start();
        }
    }

    public void saveLastSearchTags(List query) {
        if (getPrefs().getBoolean("search_last_on_start", true)) {
            // Each tag is followed by a space, so ["cat","dog"] becomes "cat dog " before it is
            // passed on.
            StringBuilder p = new StringBuilder();
            for (String s : (List<String>) query) {
                p.append(s).append(" ");
            }
            saveLastSearchQuery(p.toString());
        }
    }

    /**
     * With clear_position set, the work runs on a new background thread; otherwise only
     * last_search_page is written here.
     */
    public void saveLastSearchPage(int search_page, boolean clear_position) {
        if (getPrefs().getBoolean("search_last_on_start", true)) {
            if (clear_position)
                new Thread(new com.applovin.impl.adview.p_2(this, search_page, 14)).start();
            else
                getPrefsEditor().putInt("last_search_page", search_page).apply();
        }
    }

    /**
     * Username is lowercased with the English locale, has line breaks removed, is trimmed, and has
     * spaces turned into underscores, so " John Doe\n" becomes "john_doe". The key gets the same
     * cleanup except lowercasing. A null key is stored as "" while a null username is stored as
     * null, which SharedPreferences treats as removing the entry.
     */
    public void saveCredentials(String username, String key) {
        String cleanedUsername = username == null ? null
                : username.toLowerCase(Locale.ENGLISH).replace("\r\n", "\n").replace("\n", "").trim().replace(" ", "_");
        getPrefsEditor()
                .putString("username", cleanedUsername)
                .putString("key", key != null ? key.replace("\r\n", "\n").replace("\n", "").trim().replace(" ", "_") : "")
                .apply();
    }

    /**
     * Returns false and writes nothing when the value is not a String, Boolean or Integer, for
     * example a Long or null.
     */
    public boolean putPreference(Object value, String key) {
        SharedPreferences.Editor edit = getPrefs().edit();
        if (value instanceof String)
            edit.putString(key, (String) value).apply();
        else if (value instanceof Boolean)
            edit.putBoolean(key, (Boolean) value).apply();
        else if (value instanceof Integer)
            edit.putInt(key, (Integer) value).apply();
        else return false;
        return true;
    }

    /**
     * Storing null for a null uri removes the entry, so the folder setting is cleared.
     */
    public void setCustomStorageFolder(Uri uri) {
        getPrefsEditor().putString("storage_custom_folder", uri == null ? null : uri.toString()).apply();
    }

    /**
     * Tags are stored trimmed and joined by newlines, which is the format getFollowingTags splits;
     * a null list removes the key.
     */
    public void saveFollowingTags(List tag_list) {
        SharedPreferences.Editor edit = getPrefsEditor();
        if (tag_list == null) {
            edit.remove("following_tags");
        } else {
            StringBuilder tags_cache = new StringBuilder();
            for (String search_tag : (List<String>) tag_list)
                tags_cache.append(search_tag.trim()).append("\n");
            edit.putString("following_tags", tags_cache.toString().trim());
        }
        edit.apply();
    }

    public void saveSavedPosts(List posts) {
        getPrefsEditor().putString("saved", Pool2.serializeList(posts)).apply();
    }

    /**
     * The setting is saved first, then applied: 0 maps to NightMode 2, 1 to 1, 2 to -1, and any
     * other value to 3.
     */
    public void setTheme(int theme) {
        getPrefsEditor().putInt("theme", theme).apply();

        if (theme == 0)
            NightMode.apply(2);
        else if (theme == 1)
            NightMode.apply(1);
        else if (theme == 2)
            NightMode.apply(-1);
        else
            NightMode.apply(3);
    }

    /**
     * A JSONException or a null parse result leaves the cache as an empty list rather than null.
     */
    public void loadBlacklist() {
        ArrayList blacklist = null;
        try {
            blacklist = TagQuery.parseJsonList(getPrefs().getString("blacklist", ""));
        } catch (JSONException e) {
            com.bumptech.glide.f_2.v(e);
            e.printStackTrace();
        }

        AppPreferences.blacklist = blacklist == null ? new ArrayList() : blacklist;
    }

    /**
     * Builds a bit mask with safe as 4, questionable as 2 and explicit as 1, so safe plus explicit
     * gives 5. No box checked (0) becomes 7, and so does any choice without safe unless
     * usesE621Host is true.
     */
    public void saveFilterRating(boolean safe, boolean questionable, boolean explicit) {
        int filter_rating = 0;
        if (safe) filter_rating += 4;
        if (questionable) filter_rating += 2;
        if (explicit) filter_rating += 1;
        if (filter_rating < 1 || (!safe && !usesE621Host()))
            filter_rating = 7;

        getPrefsEditor().putInt("filter_rating", filter_rating).apply();
    }

    /**
     * Adds a tag to the followed tags. The first value tells whether the tag was added,
     * the second whether following was switched on by this call.
     */
    public Pair followTag(HostActivity hostActivity, String tag) {
        // getFollowingTags returns a new list, so adding to it changes nothing stored until
        // saveFollowingTags runs.
        ArrayList tags = getFollowingTags();
        if (tags.contains(tag)) {
            return new Pair<>(Boolean.FALSE, Boolean.FALSE);
        }
        tags.add(tag);
        saveFollowingTags(tags);
        // If following was already on, only the tag list changes. Otherwise following is switched
        // on and a sync is scheduled with the stored wifi-only flag and period.
        if (getPrefs().getBoolean("following_enabled", false)) {
            return new Pair<>(Boolean.TRUE, Boolean.FALSE);
        }
        getPrefsEditor().putBoolean("following_enabled", true).apply();
        FollowSync.schedule(hostActivity, getPrefs().getBoolean("following_only_wifi", false), getFollowingPeriodMinutes(), false);
        return new Pair<>(Boolean.TRUE, Boolean.TRUE);
    }

    /**
     * New posts go to the front, so the list stays newest first; the duplicate check depends on
     * Pool2 equality.
     */
    public boolean addSavedPost(Pool2 post) {
        List posts = getSavedPosts();
        if (posts.contains(post))
            return false;
        posts.add(0, post);
        saveSavedPosts(posts);
        return true;
    }

    /**
     * A stored "0" maps to 1 and any other number maps to 2; a non-numeric string throws
     * NumberFormatException.
     */
    public int getBackButtonLocation() {
        if (Integer.parseInt(getPrefs().getString("post_back_button_location", "0")) == 0)
            return 1;
        return 2;
    }

    /**
     * Each service is wrapped in CachedProvider and built after the providers it receives, so the
     * construction order must stay as is. contextFactory and repoProvider are shared by several
     * services, and apiProvider is the service TransportRuntime.getInstance returns.
     */
    public ServiceGraph buildGraph() {
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        ServiceGraph serviceGraph = new ServiceGraph();
        ValueProvider configProvider = CachedProvider.of(SharedDefaults.serializer);
        serviceGraph.configProvider = configProvider;
        ContextHolder contextHolder = new ContextHolder(this.context, 3);
        serviceGraph.contextFactory = contextHolder;
        ValueProvider storeProvider = CachedProvider.of(new RequestTask(11, contextHolder, new DatabaseHolder(contextHolder, 29)));
        serviceGraph.storeProvider = storeProvider;
        serviceGraph.cacheFactory = new ContextBinding(serviceGraph.contextFactory, 1);
        ValueProvider bridgeProvider = CachedProvider.of(
                new BridgeHandler(serviceGraph.contextFactory));
        ValueProvider repoProvider = CachedProvider.of(
                new BoundTask(15, serviceGraph.cacheFactory, bridgeProvider));
        serviceGraph.repoProvider = repoProvider;
        Config schedulerConfig = new Config(17, serviceGraph.contextFactory, repoProvider, new ListOptions());
        ValueProvider apiProvider = CachedProvider.of(
                new Config(2, new ComponentBundle(configProvider, storeProvider, schedulerConfig, repoProvider, repoProvider),
                        new DeliveryTask(serviceGraph.contextFactory, storeProvider, repoProvider, schedulerConfig, configProvider, repoProvider, repoProvider, 4),
                        new DelayedTask(configProvider, repoProvider, schedulerConfig, repoProvider)));
        serviceGraph.apiProvider = apiProvider;

        return serviceGraph;
    }

    public void resetPin() {
        getPrefsEditor().putInt("pin", -1).apply();
    }

    public String getCookies() {
        return getPrefs().getString("cookies", "");
    }

    public boolean isGridNavigate() {
        return getPrefs().getBoolean("grid_navigate", false);
    }

    /**
     * Maps the stored choice to minutes: "0" gives 30, "1" (the default) gives 60, "2" gives 180,
     * "3" gives 360, "4" gives 720, and any other number gives 1440.
     */
    public int getFollowingPeriodMinutes() {
        int followingPeriod = Integer.parseInt(getPrefs().getString("following_period", "1"));
        if (followingPeriod == 0)
            return 30;
        else if (followingPeriod == 1)
            return 60;
        else if (followingPeriod == 2)
            return 3 * 60;
        else if (followingPeriod == 3)
            return 6 * 60;
        else if (followingPeriod == 4)
            return 12 * 60;
        else
            return 24 * 60;
    }

    /**
     * Splits the cookie string on ';' and each part at its first '='. For example, "a=1;b=x=y;c"
     * maps a to "1" and b to "x=y", and drops c. Spaces are not trimmed, so "a=1; b=2" yields the
     * key " b".
     */
    public HashMap getCookieMap() {
        HashMap map = new HashMap();
        for (String value : getPrefs().getString("cookies", "").split(";")) {
            String[] parts = value.split("=", 2);
            if (parts.length == 2)
                map.put(parts[0], parts[1]);
        }
        return map;
    }

    /**
     * Values outside 0 to 3 fall back to 0.
     */
    public int getFilterOrder() {
        int filter_order = getPrefs().getInt("filter_order", 0);
        if (filter_order < 0 || filter_order > 3)
            filter_order = 0;
        return filter_order;
    }

    /**
     * Clamps the value to the range 1 to 7, with 7 as the default and fallback.
     */
    public int getFilterRating() {
        int filter_rating = getPrefs().getInt("filter_rating", 7);
        if (filter_rating < 1)
            filter_rating = 7;
        if (filter_rating > 7)
            filter_rating = 7;
        return filter_rating;
    }

    public int getFilterType() {
        int filter_type = getPrefs().getInt("filter_type", 0);
        if (filter_type < 0 || filter_type > 3)
            filter_type = 0;
        return filter_type;
    }

    public ArrayList getFollowingTags() {
        String following_tags = getPrefs().getString("following_tags", null);
        ArrayList followed_tags = new ArrayList<>();
        if (following_tags != null)
            followed_tags.addAll(Arrays.asList(following_tags.trim().split("\n")));
        return followed_tags;
    }

    /**
     * The Cookie header is always added, even when empty. Authorization is added only when the
     * passed-in appPreferences has credentials, and the builder is locked before the headers are
     * wrapped.
     */
    public RequestHeaders buildHttpRequest(AppPreferences appPreferences) {
        HeaderBuilder builder = new HeaderBuilder();

        builder.add("User-Agent", "The Wolf's Stash v2 beta-4.15.1 (by ExampleDev)");
        builder.add("Cookie", getCookies());
        if (appPreferences.hasCredentials()) {
            builder.add("Authorization", buildAuthHeader());
        }
        builder.locked = true;

        return new RequestHeaders(builder.headers);
    }

    /**
     * Returns null when the username or key is missing or the username contains ':', because Basic
     * auth splits user and key at the colon. For example, user "ab" and key "k" give "Basic " plus
     * the Base64 of "ab:k" with no line wrapping.
     */
    public String buildAuthHeader() {
        String username = getUsername();
        String key = getPrefs().getString("key", null);
        if (username == null || username.isEmpty() || key == null || key.isEmpty())
            return null;
        if (username.contains(":")) {
            Toaster.of(context).show("Your username cannot contain the ':' character for HTTP authentication to work.", false);
            return null;
        }
        return "Basic " + Base64.encodeToString(StringUtils.concat(username, ":", key).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Returns null unless the host is non-empty and contains a dot and the port is between 0 and
     * 65535; the username and password may still be null.
     */
    public Credential getProxyConfig() {
        String proxy_host = getPrefs().getString("proxy_host", null);
        int proxy_port = getPrefs().getInt("proxy_port", -1);
        String proxy_user = getPrefs().getString("proxy_username", null);
        String proxy_pass = getPrefs().getString("proxy_password", null);
        if (proxy_host == null || proxy_port < 0 || proxy_port > 65535 || proxy_host.isEmpty() || !proxy_host.contains("."))
            return null;
        else
            return new Credential(proxy_port, proxy_host, proxy_user, proxy_pass);
    }

    /**
     * Parses the stored JSON on every call, and a parse failure gives an empty list; changes to
     * the returned list persist only through saveSavedPosts.
     */
    public ArrayList getSavedPosts() {
        ArrayList saved_cache = null;
        try {
            saved_cache = Pool2.parseList(getPrefs().getString("saved", ""));
        } catch (JSONException e) {
            com.bumptech.glide.f_2.v(e);
            e.printStackTrace();
        }
        return saved_cache == null ? new ArrayList() : saved_cache;
    }

    /**
     * Parses the whole list for one item and returns null for a negative index, an index past the
     * end, or a parse failure.
     */
    public Pool2 getSavedPost(int index) {
        if (index < 0)
            return null;
        ArrayList saved_cache = null;
        try {
            saved_cache = Pool2.parseList(getPrefs().getString("saved", ""));
        } catch (JSONException e) {
            com.bumptech.glide.f_2.v(e);
            e.printStackTrace();
        }
        return saved_cache == null || index >= saved_cache.size() ? null : (Pool2) saved_cache.get(index);
    }

    public SharedPreferences getPrefs() {
        switch (mode) {
            case 3:
                return context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
            default:
                return context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        }
    }

    public SharedPreferences.Editor getPrefsEditor() {
        switch (mode) {
            case 3:
                return context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE).edit();
            default:
                return context.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        }
    }

    /**
     * Spaces are replaced when reading too, so values stored without saveCredentials still come
     * back with underscores.
     */
    public String getUsername() {
        String username = getPrefs().getString("username", null);
        return username != null ? username.replace(" ", "_") : null;
    }

    /**
     * The stored value is a space-separated list, and products are matched without regard to case.
     */
    public boolean isCoinsConsumeComplete(String product) {
        String[] coins_consume_complete = getPrefs().getString("coins_consume_complete", "").split(" ");
        for (String uuid : coins_consume_complete)
            if (product.equalsIgnoreCase(uuid))
                return true;
        return false;
    }

    /**
     * A username or key that is only whitespace counts as missing.
     */
    public boolean hasCredentials() {
        SharedPreferences prefs = getPrefs();
        String username = prefs.getString("username", null);
        String key = prefs.getString("key", null);
        return username != null && key != null && !username.trim().isEmpty() && !key.trim().isEmpty();
    }

    /**
     * True only when the stored host equals "e621.net" and the username is null or does not start
     * with "e3etest"; the default host always gives false.
     */
    public boolean usesE621Host() {
        String host_domain = getPrefs().getString("general_change_host", "e926.net");
        String username = getUsername();
        return host_domain.equals("e621.net") && (username == null || !username.startsWith("e3etest"));
    }

    /**
     * Removes " product" from the pending list and appends it to the complete list unless it is
     * already there. For example, pending " a b" with product "a" becomes " b", and an empty
     * complete list becomes " a".
     */
    public void markCoinsConsumed(String product) {
        String coins_pending = getPrefs().getString("coins_consume_pending", "");
        coins_pending = coins_pending.replace(" " + product, "");
        String coins_consume_complete = getPrefs().getString("coins_consume_complete", "");
        boolean already_consumed = false;
        for (String uuid : coins_consume_complete.split(" "))
            if (product.equalsIgnoreCase(uuid)) {
                already_consumed = true;
                break;
            }
        if (!already_consumed)
            coins_consume_complete = StringUtils.concat(coins_consume_complete, " ", product);
        getPrefsEditor().putString("coins_consume_complete", coins_consume_complete).putString("coins_consume_pending", coins_pending).apply();
    }

    public boolean isPinAppLinkConsented() {
        return getPrefs().getBoolean("consent_pin_app_link", true);
    }

    public boolean isPinEnabled() {
        // A PIN is set when a four-digit value (0 to 9999) is stored; resetPin stores -1.
        int pin = getPrefs().getInt("pin", -1);
        return pin >= 0 && pin <= 9999;
    }

    /**
     * The methods from here on are thin aliases that delegate to the methods above.
     */
    public SharedPreferences prefs() {
        return getPrefs();
    }

    public SharedPreferences.Editor editor() {
        return getPrefsEditor();
    }

    public HashMap getParams() {
        return getCookieMap();
    }

    public boolean hasAuthorization() {
        return hasCredentials();
    }

    public String getAuthorization() {
        return buildAuthHeader();
    }

    public Credential getCredentials() {
        return getProxyConfig();
    }

    public RequestHeaders getGlideHeaders(AppPreferences appPreferences) {
        return buildHttpRequest(appPreferences);
    }

    public ArrayList getFollowedTags() {
        return getFollowingTags();
    }
}
