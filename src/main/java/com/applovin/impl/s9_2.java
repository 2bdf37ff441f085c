/*
 * Handles item clicks from a post's menu in the viewer, building the post's web link from the host
 * setting and the post id on each click. When a slideshow is already set, the slideshow item is
 * handed to DialogClickListener; otherwise it opens a settings dialog whose widgets go to
 * SlideshowStarter. The other items start activities, toggle the adapter's full-screen flag or
 * copy the link.
 */
package com.applovin.impl;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.adapter.ObjectAdapter;
import app.browse.PostAdapter;
import app.callbacks.DialogClickListener;
import app.post.SlideshowStarter;
import app.post.SliderTextListener;
import app.settings.AppPreferences;
import app.viewholder.PostViewHolder;
import app.zaldetro.model.Post;
import se.fenvefen.tws.BrowseSetsActivity;
import se.fenvefen.tws.EditPostActivity;
import se.fenvefen.tws.PostActivity;
import se.fenvefen.tws.store.R;
import ui.Toaster;

/**
 * The post viewer's "more" menu: slideshow, full screen, edit, add to a set, share, open in the
 * browser and copy the link.
 */
public final class s9_2 implements popup.MenuItemClickListener {
    public final PostAdapter adapter;
    public final PostActivity activity;
    public final Post post;
    public final PostViewHolder holder;

    public s9_2(PostAdapter adapter, PostActivity activity, Post post, PostViewHolder holder) {
        this.adapter = adapter;
        this.activity = activity;
        this.post = post;
        this.holder = holder;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        final PostActivity activity = this.activity;
        final int id = item.getItemId();
        final String link = "https://" + (activity.settings.usesE621Host() ? "e621.net" : "e926.net") + "/posts/" + this.post.postId;
        if (id == R.id.post_slideshow) {
            // A non-null slideshow sends the click to DialogClickListener kind 11, with no dialog
            // and position 0, instead of opening the dialog.
            if (activity.slideshow != null) {
                new DialogClickListener(new ObjectAdapter(activity), 11).onClick(null, 0);
            } else {
                showSlideshowDialog();
            }
        } else if (id == R.id.post_fullscreen) {
            this.adapter.setFullscreen(!this.adapter.fullscreen);
        } else if (id == R.id.post_edit) {
            // The post is handed over through the static pendingPost field rather than the intent.
            // The holder's position goes in "pos", and the activity is started for a result with
            // request code 3.
            EditPostActivity.pendingPost = this.post;
            activity.startActivityForResult(new Intent(activity, EditPostActivity.class)
                    .putExtra("pos", this.holder.getBindingAdapterPosition()), 3);
        } else if (id == R.id.post_add_to_set) {
            // Only the post id is passed, under the extra "p".
            activity.startActivity(new Intent(activity, BrowseSetsActivity.class).putExtra("p", this.post.postId));
        } else if (id == R.id.post_share) {
            final Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link);
            // A chooser with no title lets the user pick the app that receives the plain-text
            // link.
            activity.startActivity(Intent.createChooser(intent, null));
        } else if (id == R.id.post_open_in_browser) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } else if (id == R.id.post_copy_link) {
            final ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("link", link));
            Toaster.get(activity).show(activity.getString(R.string.copied_to_clipboard), false);
        } else {
            // Unknown item ids return false so the click is left unhandled; every handled item
            // returns true.
            return false;
        }
        return true;
    }

    /**
     * Duration (1 to 15 s), full screen, backwards and repeat, prefilled with the last choice.
     */
    public void showSlideshowDialog() {
        final PostActivity activity = this.activity;
        final AppPreferences settings = activity.settings;
        final TextView label = new TextView(activity);
        final SeekBar duration = new SeekBar(activity);
        duration.setMax(15);
        duration.setOnSeekBarChangeListener(new SliderTextListener(label, activity));
        // The stored ss_dur value, 5 by default, is restored after the listener is attached.
        duration.setProgress(settings.getPrefs().getInt("ss_dur", 5));
        // setProgress notifies the listener only when the value changes, so the label is also
        // filled directly here.
        label.setText(activity.getString(R.string.ss_slider_text, duration.getProgress()));
        final CheckBox full = new CheckBox(activity);
        full.setText(activity.getString(R.string.ss_full_screen));
        // The three check boxes restore ss_ful, ss_bac and ss_rep, each false by default.
        full.setChecked(settings.getPrefs().getBoolean("ss_ful", false));
        final CheckBox back = new CheckBox(activity);
        back.setText(activity.getString(R.string.ss_backwards));
        back.setChecked(settings.getPrefs().getBoolean("ss_bac", false));
        final CheckBox repeat = new CheckBox(activity);
        repeat.setText(activity.getString(R.string.ss_repeat));
        repeat.setChecked(settings.getPrefs().getBoolean("ss_rep", false));
        final LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(label);
        layout.addView(duration);
        layout.addView(full);
        layout.addView(back);
        layout.addView(repeat);
        // The live widgets, not their current values, are passed to SlideshowStarter as the Start
        // button's listener; Cancel has no listener, so it only closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.ss_title))
                .setView(layout)
                .setPositiveButton(activity.getString(R.string.ss_start),
                        new SlideshowStarter(settings, duration, full, back, repeat, new ObjectAdapter(activity)))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
