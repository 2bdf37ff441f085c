/*
 * Click listener for a post view that expands and collapses one of two sections, picked by kind.
 * Kind 0 fills the details layout with one text line per fact about the post. Kind 1 starts a
 * background thread for the tag list and shows the total tag count in the section title. Whether a
 * section is open is read from whether its layout has children, and collapsing clears them and
 * turns the arrow back.
 */
package app.browse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import moderation.PostFlags;
import app.zaldetro.model.Post;
import app.zaldetro.model.TimestampedEntry;
import app.callbacks.PostClickListener;
import app.viewholder.PostViewHolder;

import java.text.SimpleDateFormat;
import java.util.AbstractList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import se.fenvefen.tws.PostActivity;
import se.fenvefen.tws.store.R;
import se.fenvefen.tws.views.PressableTextView;

public final class TagsToggleListener implements View.OnClickListener {
    public final int kind;
    public final PostViewHolder holder;
    public final Post post;
    public final PostActivity activity;

    /**
     * Passing the post before the activity selects kind 1, the tag-list toggle; the other
     * constructor, with the activity first, selects kind 0, the details toggle.
     */
    public TagsToggleListener(PostAdapter adapter, PostViewHolder holder,
            Post post, PostActivity activity) {
        this.kind = 1;
        this.holder = holder;
        this.post = post;
        this.activity = activity;
    }

    public TagsToggleListener(PostAdapter adapter, PostViewHolder holder,
            PostActivity activity, Post post) {
        this.kind = 0;
        this.holder = holder;
        this.activity = activity;
        this.post = post;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Expands or collapses the post details
                PostViewHolder holder = this.holder;
                ViewGroup detailsLayout = holder.detailsLayout;
                View expandImage = holder.detailsExpandImage;
                // An empty layout counts as collapsed, so the first click builds the lines and the
                // next one removes them all; no separate open flag is kept.
                if (detailsLayout.getChildCount() == 0) {
                    Post post = this.post;
                    LinkedList sources = post.sources;
                    TimestampedEntry entry = post.file;
                    LinkedList<String> objects = new LinkedList<>();
                    PostFlags flags = post.flags;
                    boolean pending = flags.pending;
                    PostActivity activity = this.activity;
                    if (pending)
                        objects.add(activity.getString(R.string.post_details_pending));

                    if (flags.flagged)
                        objects.add(activity.getString(R.string.post_details_flagged));

                    objects.add(activity.getString(R.string.post_details_author, Integer.valueOf(post.uploaderId)));
                    // The approver line appears only for posts that are not pending and have an
                    // approver id of zero or more.
                    if (!flags.pending) {
                        int approverId = post.approverId;
                        if (approverId >= 0) {
                            objects.add(activity.getString(R.string.post_details_approver, Integer.valueOf(approverId)));
                        }
                    }

                    // createdAt is read by Date as milliseconds since the epoch and printed in a
                    // fixed 24-hour pattern with the UK locale, so the text does not vary with the
                    // device language.
                    objects.add(activity.getString(R.string.post_details_created_at,
                            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK).format(new Date(post.createdAt))));
                    int width = entry.a;
                    long fileSize = entry.timestamp;
                    objects.add(activity.getString(R.string.post_details_dimensions, Integer.valueOf(width),
                            Integer.valueOf(entry.b)));
                    Long size = fileSize;
                    Locale locale = Locale.ENGLISH;
                    // The raw size is passed alongside a decimal megabyte figure with two places,
                    // so 2500000 becomes "2.50"; Locale.ENGLISH keeps the decimal separator a dot.
                    objects.add(activity.getString(R.string.post_details_file_size, size,
                            String.format(locale, "%.2f", Double.valueOf(fileSize / 1E06))));
                    // Upper-casing in a fixed English locale avoids locale-specific case rules
                    // such as the Turkish dotted and dotless i.
                    objects.add(activity.getString(R.string.post_details_file_type,
                            f7.i_2.c(entry.count).toUpperCase(locale)));
                    StringBuilder builder = new StringBuilder();
                    // Sources are joined with a comma and newline between them and none after the
                    // last, so the list "a", "b" gives "a,\nb".
                    Iterator iterator = sources.iterator();
                    while (iterator.hasNext()) {
                        builder.append((String) iterator.next());
                        if (iterator.hasNext()) {
                            builder.append(",\n");
                        }
                    }

                    String joined = builder.toString();
                    // The sources line is left out when the joined text is empty; its plural form
                    // is picked from the number of sources, not from the joined length.
                    if (!joined.isEmpty()) {
                        objects.add(activity.getResources()
                                .getQuantityString(R.plurals.post_details_sources, sources.size(), joined));
                    }

                    for (String line : objects) {
                        PressableTextView textView = (PressableTextView) activity.getLayoutInflater()
                                .inflate(R.layout.adapter_post_item_tag, null);
                        // Mask 1 is Linkify.WEB_URLS, so web addresses in a line become links;
                        // alignment 6 is TEXT_ALIGNMENT_VIEW_END.
                        textView.setAutoLinkMask(1);
                        textView.setText(line);
                        textView.setTextAlignment(6);
                        textView.setOnClickListener(new PostClickListener(activity, 6));
                        detailsLayout.addView(textView);
                    }
                    expandImage.setRotation(180.0F);
                } else {
                    detailsLayout.removeAllViews();
                    expandImage.setRotation(0.0F);
                }
                return;
            }
            default: {
                // Expands or collapses the tag list
                PostViewHolder holder = this.holder;
                ViewGroup tagsLayout = holder.tagsLayout;
                View expandImage = holder.tagsExpandImage;
                TextView titleView = holder.tagsTitleText;
                int childCount = tagsLayout.getChildCount();
                PostActivity activity = this.activity;
                if (childCount == 0) {
                    int position = holder.getBindingAdapterPosition();
                    Post post = this.post;
                    // Tag views are not built on this thread; the post, holder, activity and
                    // current binding position go to a job on a new thread, and only the title
                    // count is computed here.
                    new Thread(new com.applovin.impl.sdk.b0_2(post, holder, activity, position, 1)).start();
                    int size = ((AbstractList) post.tags.artist).size();
                    int count = ((AbstractList) post.tags.character).size() + size;
                    count = ((AbstractList) post.tags.copyright).size() + count;
                    count = ((List) post.tags.general).size() + count;
                    count = ((AbstractList) post.tags.lore).size() + count;
                    count = ((AbstractList) post.tags.meta).size() + count;
                    titleView.setText(activity.getString(R.string.post_tags_title,
                            Integer.valueOf(((AbstractList) post.tags.species).size() + count)));
                    expandImage.setRotation(180.0F);
                } else {
                    holder.tagsLayout.removeAllViews();
                    expandImage.setRotation(0.0F);
                    titleView.setText(activity.getString(R.string.tags));
                }
                return;
            }
        }
    }
}
