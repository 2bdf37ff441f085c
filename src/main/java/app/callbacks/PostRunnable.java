/*
 * Applies results to PostActivity, chosen by kind. Kind 0 shows a loaded post after checking that
 * the activity is alive, that the host allows its rating, and that it passes the blacklist. Any
 * other kind records the post as seen in the database. For a blacklisted post, kind 0 shows a
 * dialog listing every matching blacklist entry instead of filling the adapter; otherwise the
 * adapter gets a one-post list.
 */
package app.callbacks;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tagging.PostTags;

import se.fenvefen.tws.PostActivity;
import se.fenvefen.tws.data.db.seen.AppSeenDatabase;
import se.fenvefen.tws.store.R;

import app.zaldetro.model.Post;
import app.zaldetro.model.TagQuery;
import app.browse.PostAdapter;
import daostatements.DaoStatement;
import app.data.seen.SeenPost;
import seendao.SeenRecordDao;
import app.settings.AppPreferences;
import app.tasks.DatabaseHolder;
import ui.Toaster;

public final class PostRunnable implements Runnable {
    public final int kind;
    public final PostActivity activity;
    public final Post post;

    public PostRunnable(PostActivity postActivity, Post post, int i) {
        this.kind = i;
        this.activity = postActivity;
        this.post = post;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PostActivity activity = this.activity;
                Post post2 = this.post;
                String rating = post2.rating;
                // Checked first, so nothing touches an activity that is finishing or destroyed.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                // On any host other than e621, a post whose rating is not "s" (ignoring case)
                // closes the activity with an error.
                if (!activity.settings.usesE621Host() && !rating.equalsIgnoreCase("s")) {
                    Toaster.get(activity).show(activity.getString(R.string.post_error_not_sfw), true);
                    activity.finish();
                    return;
                }
                // A deleted post only produces a toast; the checks and display continue.
                if (post2.flags.deleted) {
                    Toaster.get(activity).show(activity.getString(R.string.post_error_deleted), true);
                }
                // The blacklist scan runs only when the setting (default true) is on and
                // matchesSearch reports a hit. It then collects the text of each matching entry
                // for the dialog.
                if (activity.settings.getPrefs().getBoolean("general_blacklist_enabled", true) && post2.matchesSearch(activity.settings)) {
                    AppPreferences prefs = activity.settings;
                    ArrayList matchedEntries = new ArrayList();
                    // The static blacklist is loaded on first use and then reused.
                    if (AppPreferences.blacklist == null) {
                        prefs.loadBlacklist();
                    } else {
                        prefs.getClass();
                    }
                    ArrayList blacklist = AppPreferences.blacklist;
                    int size = blacklist.size();
                    for (int entryIndex = 0; entryIndex < size; entryIndex++) {
                        TagQuery tagQuery = (TagQuery) blacklist.get(entryIndex);
                        ArrayList requiredTags = tagQuery.tags;
                        ArrayList exceptions = tagQuery.excludedTags;
                        // needed equals the entry's tag count, so an entry normally matches only
                        // when every one of its tags adds to the count.
                        int needed = requiredTags.size();
                        int tagCount = requiredTags.size();
                        int count = 0;
                        String matched = null;
                        // An entry matches once as many of its conditions are met as it has tags
                        tagLoop:
                        for (int tagIndex = 0; tagIndex < tagCount; tagIndex++) {
                            // Example: the entry "wolf rating:e" needs 2. "wolf" found among the
                            // species tags makes the count 1. Then the tag "rating:e", on a post
                            // rated "e", brings it to 2, and the entry text is recorded.
                            String tag = (String) requiredTags.get(tagIndex);
                            PostTags tagGroups = post2.tags;
                            List[] lists = new List[]{tagGroups.general, tagGroups.species, tagGroups.lore, tagGroups.invalid, tagGroups.copyright, tagGroups.character, tagGroups.artist};
                            // All seven tag groups are searched. A hit that reaches needed stops
                            // scanning this entry immediately.
                            for (int group = 0; group < 7; group++) {
                                for (Object groupTag : lists[group]) {
                                    if (tag.equals(groupTag)) {
                                        count++;
                                        if (count >= needed) {
                                            matched = Post.joinWithSpaces(requiredTags);
                                            break tagLoop;
                                        }
                                    }
                                }
                            }
                            // A rating term counts when it contains "rating:e", "rating:q" or
                            // "rating:s" and the post's rating is that same letter.
                            if (tag.contains("rating:e") && rating.equals("e") || tag.contains("rating:q") && rating.equals("q") || tag.contains("rating:s") && rating.equals("s")) {
                                count++;
                            }
                            // rangeState is a fresh one-element array for each tag, shared by the
                            // score call and the favcount call. Each call takes the running count
                            // and returns the new one.
                            int[] rangeState = new int[1];
                            int countRangeMatch = Post.countRangeMatch(tag, "score:<=", rangeState, post2.score.total, count, "score:<", "score:>=", "score:>", "score:");
                            count = Post.countRangeMatch(tag, "favcount:<=", rangeState, post2.favCount, countRangeMatch, "favcount:<", "favcount:>=", "favcount:>", "favcount:");
                            if (count >= needed) {
                                matched = Post.joinWithSpaces(requiredTags);
                                break;
                            }
                        }
                        // An entry is reported only if it matched and matchesTerms(1, exceptions)
                        // returns false for its excluded tags.
                        boolean matchesTerms = post2.matchesTerms(1, exceptions);
                        if (matched != null && !matchesTerms) {
                            matchedEntries.add(matched);
                        }
                    }
                    ActionDialogListener actionDialogListener = new ActionDialogListener(0, activity, post2);
                    DialogClickListener dialogClickListener = new DialogClickListener(activity, 4);
                    StringBuilder message = new StringBuilder();
                    Iterator iterator = matchedEntries.iterator();
                    while (iterator.hasNext()) {
                        message.append((String) iterator.next());
                        if (iterator.hasNext()) {
                            message.append("\n");
                        }
                    }
                    // OK uses ActionDialogListener kind 0 with the post, and Cancel uses
                    // DialogClickListener kind 4. builder.a.n is set to false before the dialog is
                    // shown.
                    dialogs.AlertDialogBuilder builder = new dialogs.AlertDialogBuilder(activity, 0).o(activity.getString(R.string.post_blacklisted_dialog_title));
                    builder.a.g = activity.getString(R.string.post_blacklisted_dialog_message, message.toString());
                    builder.n(activity.getString(R.string.ok), actionDialogListener);
                    builder.k(activity.getString(R.string.cancel), dialogClickListener);
                    builder.a.n = false;
                    builder.g();
                    return;
                }
                // The adapter's list is replaced rather than appended to, and notifyDataSetChanged
                // then redraws it.
                ArrayList singlePost = new ArrayList(1);
                singlePost.add(post2);
                PostAdapter postAdapter = activity.postAdapter;
                postAdapter.posts = singlePost;
                postAdapter.notifyDataSetChanged();
                return;
            default:
                PostActivity postActivity = this.activity;
                Post post3 = this.post;
                DatabaseHolder databaseHolder = postActivity.contentHelper;
                int postId = post3.id;
                // The seen record is written while holding the DatabaseHolder's lock. It is a
                // single SeenPost for the post id, wrapped in DaoStatement kind 18 and run through
                // a.a_2.A.
                synchronized (databaseHolder) {
                    SeenRecordDao dao = ((AppSeenDatabase) databaseHolder.database).seenDao();
                    SeenPost[] seenPosts = {new SeenPost(postId)};
                    a.a_2.A((storage.SeenDao) dao.database, false, true, new DaoStatement(18, dao, seenPosts));
                }
                return;
        }
    }
}
