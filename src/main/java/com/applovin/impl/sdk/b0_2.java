package com.applovin.impl.sdk;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.callbacks.PostClickListener;
import app.callbacks.TaskRunnable;
import app.viewholder.PostViewHolder;
import app.zaldetro.model.Post;
import se.fenvefen.tws.PostActivity;
import se.fenvefen.tws.store.R;

/**
 * Kind 1 (run on a worker thread): builds the post's tag list, one block per non-empty category
 * (a title and one chip per tag), and hands each block to the UI thread to add to the holder's
 * tag layout. A chip carries its category index as view tag, so a tap opens the tag menu through
 * PostActivity.onTagClicked.
 */
public final class b0_2 implements Runnable {
    public final Post post;
    public final PostViewHolder holder;
    public final PostActivity activity;
    public final int position;
    public final int kind;

    public b0_2(Post post, PostViewHolder holder, PostActivity activity, int position, int kind) {
        this.post = post;
        this.holder = holder;
        this.activity = activity;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        PostActivity activity = this.activity;
        Object[] categories = {
                R.string.post_tags_artist, this.post.tags.artist,
                R.string.post_tags_copyright, this.post.tags.copyright,
                R.string.post_tags_character, this.post.tags.character,
                R.string.post_tags_species, this.post.tags.species,
                R.string.post_tags_general, this.post.tags.general,
                R.string.post_tags_lore, this.post.tags.lore,
                R.string.post_tags_meta, this.post.tags.meta,
                R.string.post_tags_invalid, this.post.tags.invalid,
        };
        for (int i = 0; i < categories.length; i += 2) {
            List tags = (List) categories[i + 1];
            if (tags == null || tags.isEmpty()) {
                continue;
            }
            LinearLayout block = new LinearLayout(activity);
            block.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(activity);
            title.setText(activity.getString((Integer) categories[i]));
            block.addView(title);
            for (Object tag : tags) {
                TextView chip = (TextView) activity.getLayoutInflater().inflate(R.layout.adapter_post_item_tag, null);
                chip.setText((String) tag);
                chip.setTag(i / 2);
                chip.setOnClickListener(new PostClickListener(activity, 6));
                block.addView(chip, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Skipped when the holder was rebound to another post meanwhile.
            activity.runOnUiThread(() -> {
                if (this.holder.getBindingAdapterPosition() == this.position) {
                    new TaskRunnable(8, this.holder, block).run();
                }
            });
        }
    }
}
