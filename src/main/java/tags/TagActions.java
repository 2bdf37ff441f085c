/*
 * Static actions for one tag. follow and blacklist change settings through AppPreferences and
 * report the result in a short toast, while favorite and share hand the tag to Navigator.
 */
package tags;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;

import app.settings.AppPreferences;
import app.zaldetro.model.TagQuery;
import host.HostActivity;
import navigation.Navigator;
import se.fenvefen.tws.store.R;
import ui.Toaster;

/**
 * What the tag menu of the post viewer does with one tag: follow it, blacklist it, keep it as a
 * saved search, or share it.
 */
public final class TagActions {
    private TagActions() {
    }

    /** Follows the tag; the third argument is not used. */
    public static void follow(HostActivity activity, String tag, Object unused) {
        Pair result = new AppPreferences((android.content.Context) activity).followTag(activity, tag);
        int message;
        // followTag returns a pair. When first is false the tag was not newly followed, and the
        // already-following message is shown whatever second holds; otherwise second picks between
        // the notified and the plain following message.
        if (!((Boolean) result.first)) {
            message = R.string.tag_follow_already_following;
        } else if ((Boolean) result.second) {
            message = R.string.tag_follow_following_notified;
        } else {
            message = R.string.tag_follow_following;
        }
        // Every message takes the tag as its format argument.
        Toaster.get(activity).show(activity.getString(message, tag), false);
    }

    public static void blacklist(HostActivity activity, String tag) {
        AppPreferences settings = new AppPreferences((android.content.Context) activity);
        // The blacklist is loaded first, so the copy made from the static AppPreferences.blacklist
        // starts from the stored entries.
        settings.loadBlacklist();
        ArrayList blacklist = new ArrayList(AppPreferences.blacklist);
        // The tag is lower-cased by English rules, so the stored entry does not depend on the
        // device locale, and it gets an empty second list. There is no duplicate check, so
        // blacklisting a tag twice adds a second entry.
        blacklist.add(new TagQuery(new ArrayList(Arrays.asList(tag.toLowerCase(java.util.Locale.ENGLISH))), new ArrayList()));
        settings.saveBlacklist(blacklist);
        Toaster.get(activity).show(activity.getString(R.string.tag_blacklisted, tag), false);
    }

    public static void favorite(HostActivity activity, String tag) {
        Navigator.saveSearch(activity, tag, "");
    }

    public static void share(HostActivity activity, String tag) {
        Navigator.shareTags(activity, tag);
    }
}
