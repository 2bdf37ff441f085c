/*
 * Binds posts from items into grid cells. For each post it picks a thumbnail by file type and
 * quality setting, loads it over a random card colour, and sets the stats text, new label, seen
 * overlay, selection tick and colour flag. Display options are read once from AppPreferences in
 * the constructor into final fields, so a changed preference reaches only a new adapter. Taps,
 * long presses and info clicks go to ItemClickListener, LongClickHandler and ClickHandler, which
 * get this adapter and the holder. toggleFavourite uses a post's dirty flag as its selection
 * state, reports it through PostCallbacks and vibrates briefly.
 */
package app.browse;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Vibrator;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import app.zaldetro.model.Post;
import app.zaldetro.model.PostWithNote;
import app.zaldetro.model.TimestampedEntry;
import app.callbacks.ClickHandler;
import app.callbacks.ItemClickListener;
import app.haptics.VibrationEffects;
import images.ImageUrl;
import http.RequestHeaders;
import listeners.ErrorListener;
import listeners.PostCallbacks;
import app.settings.AppPreferences;
import moderation.PostFlags;
import util.ListValueLabels;
import se.fenvefen.tws.store.R;
import se.fenvefen.tws.views.PressableHigherImageView;

import java.lang.ref.WeakReference;
import java.util.AbstractList;

public final class PostGridAdapter extends RecyclerView.Adapter {
    public final RequestHeaders httpRequest;
    public final ErrorListener errorListener;

    public final AbstractList items;

    public final WeakReference activityRef;

    public final PostCallbacks callbacks;
    public final boolean showNewLabel;
    public final boolean showGifs;
    public final boolean showInfo;
    public final boolean showStats;
    public final boolean showColours;
    public final boolean darkenSeen;
    public final boolean hideScore;
    /**
     * Mapped from general_thumb_quality: "0" gives 1, "2" gives 3, anything else gives 2. Only 2
     * makes still images load the sample in place of the preview.
     */
    public final int thumbQuality;

    /**
     * grid_height as a factor, 110 giving 1.1; every new GridViewHolder receives it.
     */
    public final double gridHeight;
    /**
     * One dp in pixels, rounded: a density of 2.75 gives (int) 3.25 = 3. It is the top padding of
     * the colour flag strip.
     */
    public final int thumbPadding;

    /**
     * Posts created after this value show the new label; the starting Long.MAX_VALUE means no post
     * qualifies until it is assigned.
     */
    public long newLabelSince;

    public PostGridAdapter(
            AbstractList items,
            ErrorListener errorListener,
            AppPreferences settings,
            PostCallbacks callbacks,
            WeakReference wrf
    ) {
        this.items = items;
        this.errorListener = errorListener;

        this.showGifs = settings.getPrefs().getBoolean("grid_gifs", false);
        // Integer.parseInt throws NumberFormatException if the stored string is not a whole
        // number.
        final int thumbQual = Integer.parseInt(settings.getPrefs().getString("general_thumb_quality", "0"));
        int finalThumbQual;
        switch (thumbQual) {
            case 0:
                finalThumbQual = 1;
                break;
            case 2:
                finalThumbQual = 3;
                break;
            default:
                finalThumbQual = 2;
        }
        this.thumbQuality = finalThumbQual;

        this.showInfo = settings.getPrefs().getBoolean("grid_info", true);

        this.showStats = settings.getPrefs().getBoolean("grid_stats", true);

        this.showColours = settings.getPrefs().getBoolean("grid_colours", true);

        this.showNewLabel = settings.getPrefs().getBoolean("grid_new_label", true);

        this.darkenSeen = settings.getPrefs().getBoolean("grid_darken_seen", true);

        final int gridHeight = settings.getPrefs().getInt("grid_height", 110);
        this.gridHeight = ((double) gridHeight) / 100.0;

        this.callbacks = callbacks;

        this.httpRequest = settings.buildHttpRequest(settings);

        this.hideScore = settings.getPrefs().getBoolean("post_hide_score", false);

        this.activityRef = wrf;
        // The activity must still be reachable at construction, since wrf.get() is used with no
        // null check.
        final Resources resources = ((BaseActivity) wrf.get()).getResources();
        final float scale = resources.getDisplayMetrics().density;
        this.thumbPadding = (int)(scale + 0.5f);
        newLabelSince = Long.MAX_VALUE;
    }

    /**
     * The dirty flag doubles as the selection state: flipping it updates the tick icon and calls
     * selectPost or deselectPost to match. Vibration uses an effect from Android O (API 26) and a
     * 5 ms pulse before that, and is skipped when no vibrator service exists.
     */
    public void toggleFavourite(GridViewHolder holder, Post post) {
        post.dirty = !post.dirty;
        holder.selectedIcon.setVisibility(post.dirty ? View.VISIBLE : View.GONE);
        if (post.dirty) {
            this.callbacks.selectPost(post);
        } else {
            this.callbacks.deselectPost(post);
        }

        final Vibrator vibrator = (Vibrator) holder.infoButton.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffects.createEffect());
            } else {
                vibrator.vibrate(5);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final GridViewHolder holder = (GridViewHolder) viewHolder;
        final GradientDrawable cardColour = new GradientDrawable();
        cardColour.setShape(GradientDrawable.RECTANGLE);
        // Every bind draws a new colour with each channel from 30 to 129; Math.random() returning
        // 0.5 gives 80.
        cardColour.setColor(Color.rgb((int) (Math.random() * 100 + 30), (int) (Math.random() * 100 + 30), (int) (Math.random() * 100 + 30)));

        final Post post = (Post) this.items.get(position);

        final ImageView gifIcon = holder.gifIcon;
        final View infoButton = holder.infoButton;
        final ImageView newLabel = holder.newLabel;
        final TextView infoText = holder.infoText;
        final View overlayFrame = holder.overlayFrame;
        final PressableHigherImageView imagePreview = holder.imagePreview;
        final View flagFrame = holder.flagFrame;

        // Both type icons are hidden first because the holder may last have shown a post of
        // another type; the switch shows the one that applies.
        gifIcon.setVisibility(View.GONE);
        final ImageView videoIcon = holder.videoIcon;
        videoIcon.setVisibility(View.GONE);

        final TimestampedEntry file = post.file;
        final PostFlags flags = post.flags;
        com.google.protobuf.q_2 url;

        // Types 0 and 1 use the sample only when thumbQuality is 2; type 2 shows the GIF icon and
        // uses the sample only if grid_gifs is on; any other type shows the preview with the video
        // icon.
        switch (ListValueLabels.typeIndex(file.count)) {
            case 0:
            case 1:
                url = thumbQuality == 2 ? post.getSample() : post.preview;
                break;
            case 2:
                url = showGifs ? post.getSample() : post.preview;
                gifIcon.setVisibility(View.VISIBLE);
                break;
            default:
                url = post.preview;
                videoIcon.setVisibility(View.VISIBLE);
                break;
        }

        holder.selectedIcon.setVisibility(post.dirty ? View.VISIBLE : View.GONE);

        final Context context = imagePreview.getContext();
        // Deleted posts load the deleted drawable; others load an ImageUrl made from the chosen
        // entry and the shared httpRequest headers. The random card colour and imagePreview are
        // passed into the chain as well.
        com.bumptech.glide.n_2 builder = (com.bumptech.glide.n_2) ((com.bumptech.glide.n_2) com.bumptech.glide.c_2.b(context).b(context).q(
                flags.deleted ? Integer.valueOf(R.drawable.deleted) : new ImageUrl((String) url.c, this.httpRequest)
        ).c()).s(cardColour);
        o7.b_2 options = new o7.b_2();
        options.factory = new e2.a_2(300, 20);
        builder.P(options).I(imagePreview);

        // INVISIBLE rather than GONE keeps the overlay's space in the cell when the post is unseen
        // or darkening is off.
        if (post.marked && darkenSeen) {
            overlayFrame.setVisibility(View.VISIBLE);
        } else {
            overlayFrame.setVisibility(View.INVISIBLE);
        }

        String statsHtml;
        // With score hidden, summaryHtml (without the score) is used in place of infoHtml.
        if (!this.hideScore) {
            statsHtml = post.infoHtml;
        } else {
            statsHtml = post.summaryHtml;
        }

        // The note is added as raw HTML inside small tags, so markup in the note is rendered by
        // the HTML parsing below.
        if (post instanceof PostWithNote) {
            statsHtml += " <small>";
            statsHtml += ((PostWithNote) post).note;
            statsHtml += "</small>";
        }

        final Spanned text;
        // Before API 24 (N) the one-argument Html.fromHtml is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            text = com.google.android.material.timepicker.a_2.y(statsHtml);
        } else {
            text = Html.fromHtml(statsHtml);
        }
        if (this.showStats) {
            infoText.setVisibility(View.VISIBLE);
            infoText.setText(text);
        } else {
            infoText.setVisibility(View.GONE);
        }

        // newLabelSince must be positive; with the default Long.MAX_VALUE no createdAt can be
        // greater, so the label stays hidden.
        if (showNewLabel && newLabelSince > 0 && post.createdAt > newLabelSince) {
            newLabel.setVisibility(View.VISIBLE);
        } else {
            newLabel.setVisibility(View.GONE);
        }

        if (showInfo) {
            infoButton.setVisibility(View.VISIBLE);
            // New listeners are set on every bind, so each one refers to the post bound now; the
            // info handler gets only the holder.
            infoButton.setOnClickListener(new ClickHandler(6, this, holder));
        } else {
            infoButton.setVisibility(View.GONE);
        }

        imagePreview.setOnClickListener(new ItemClickListener(3, this, holder, post));

        imagePreview.setOnLongClickListener(new LongClickHandler(this, holder, post, 2));

        // Blue takes precedence over red, and a flagged post gets a strip one dp high as top
        // padding; an unflagged post gets no padding and the invisible colour.
        if (showColours) {
            BaseActivity activityView = (BaseActivity) activityRef.get();
            flagFrame.setPadding(0, thumbPadding, 0, 0);
            if (flags.markedBlue) {
                flagFrame.setBackgroundColor(activityView.getResources().getColor(R.color.colorBlue));
            } else if (flags.markedRed) {
                flagFrame.setBackgroundColor(activityView.getResources().getColor(R.color.colorRed));
            } else {
                flagFrame.setPadding(0, 0, 0, 0);
                flagFrame.setBackgroundColor(activityView.getResources().getColor(R.color.colorInvisible));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        CardView itemView = (CardView) layoutInflater.inflate(R.layout.adapter_grid_item, parent, false);
        return new GridViewHolder(itemView, this.gridHeight);
    }
}
