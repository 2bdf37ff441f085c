/*
 * Drives three different RecyclerView lists from one adapter class, chosen by a kind fixed at
 * construction: 0 shows download rows, 1 shows pools and any other value shows tags.
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills that
 * holder from the item at its position in the shared items list. Click listeners are attached on
 * every bind and point back at this adapter, so download rows can be deleted or retried and pool
 * and tag rows can react to taps.
 */
package app.callbacks;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.bindings.DownloadItemBinding;
import app.zaldetro.model.Pool;
import app.zaldetro.model.TagItem;
import app.browse.SetViewHolder;
import app.browse.SimpleItemViewHolder;
import app.dispatch2.DownloadItem;
import app.viewutil.ViewLookup;
import se.fenvefen.tws.store.R;
import se.fenvefen.tws.views.PressableImageView;

public final class MultiTypeAdapter extends RecyclerView.Adapter {

    /**
     * Must not differ between create and bind, since both cast the holder and the items based on
     * it.
     */
    public final int kind;
    /**
     * The elements must match kind: DownloadItem, Pool or TagItem.
     */
    public final List items;
    public final Object extra;

    public MultiTypeAdapter(AbstractList items, Object extra, int kind) {
        super();
        this.kind = kind;
        this.items = items;
        this.extra = extra;
    }

    @Override
    public final int getItemCount() {
        switch (kind) {
            case 0:
                return items.size();
            case 1:
                return ((ArrayList) items).size();
            default:
                return items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        List items = this.items;

        switch (kind) {
        case 0:
                DownloadViewHolder outer = (DownloadViewHolder) holder;
                final DownloadItem downloadItem = (DownloadItem) items.get(position);
                final DownloadItemBinding binding = (outer).binding;
                final Context context = (Context) ((ImageView) binding.thumbImage).getContext();

                // The preview is loaded through Glide only when a URL exists; with none, the image
                // view is left untouched.
                if (downloadItem.previewUrl != null) {
                    ((com.bumptech.glide.n_2) com.bumptech.glide.c_2.b(context).b(context).r(downloadItem.previewUrl).c())
                            .I((ImageView) binding.thumbImage);
                }

                ((TextView) binding.idText).setText(context.getString(R.string.download_item_title, downloadItem.postId, downloadItem.title));
                TextView detailsView = (TextView) binding.detailsText;

                // The extension is upper-cased with English rules, and the size is divided by
                // 1,000,000 and shown with two decimals, so 2500000 becomes "2.50 MB".
                // Locale.ENGLISH keeps the dot as the decimal separator.
                String str = downloadItem.extension.toUpperCase(Locale.ENGLISH);
                String details = String.format(Locale.ENGLISH, "%.2f", downloadItem.size / (double) 1000000.0F);
                details = context.getString(R.string.download_item_details, str, details.concat(" MB"), downloadItem.details);
                // After the text is set, the delete button is re-enabled and the card returned to
                // full opacity, because a recycled row may have been dimmed by a delete click in
                // ItemClickListener kind 0.
                detailsView.setText(details);

                ((PressableImageView) binding.deleteButton).setEnabled(true);
                ((CardView) binding.root).setAlpha(1.0F);

                ((PressableImageView) binding.deleteButton).setOnClickListener(new ItemClickListener(0, this, downloadItem, outer));

                // The error panel and the retry listener appear only for items that have an error.
                // Retry is ItemClickListener kind 1, which removes the row and starts the retry
                // thread.
                if (downloadItem.error != null) {
                    ((LinearLayout) binding.errorLayout).setVisibility(View.VISIBLE);
                    ((TextView) binding.errorText).setText(context.getString(R.string.login_error_message, downloadItem.error));
                    ((Button) binding.retryButton).setOnClickListener(new ItemClickListener(1, this, downloadItem, context));
                } else {
                    ((LinearLayout) binding.errorLayout).setVisibility(View.GONE);
                }
                break;
            case 1:
                SetViewHolder inner = (SetViewHolder) holder;
                // Reads the holder's own adapter position, not the position argument, to pick the
                // pool.
                int realPosition = inner.getAdapterPosition();

                final Pool pool = (Pool) ((ArrayList) items).get(realPosition);
                inner.nameView.setText(pool.name);
                final TextView infoView = inner.infoView;
                final Context poolContext = (Context) inner.infoView.getContext();

                infoView.setText(poolContext.getString(R.string.browse_pools_item_info, pool.postCount, pool.id, pool.creatorName));

                final TextView descriptionView = (TextView) inner.descriptionView;
                String description = pool.description;

                // An empty description hides its view. Otherwise the description is wrapped in a
                // string resource and parsed as HTML, using a different call on Android N and
                // above than on older versions.
                if (description.isEmpty()) {
                    ((TextView) inner.descriptionView).setVisibility(View.GONE);
                } else {
                    description = poolContext.getString(R.string.browse_pools_item_description, description);

                    CharSequence descriptionText;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        descriptionText = com.google.android.material.timepicker.a_2.e(description);
                    } else {
                        descriptionText = Html.fromHtml(description);
                    }

                    descriptionView.setVisibility(View.VISIBLE);
                    descriptionView.setText(descriptionText);
                }

                TextView dateView = inner.dateView;
                // createdAt and updatedAt are treated as epoch milliseconds and formatted in the
                // device's default time zone.
                String createdAt = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK)).format(new Date(pool.createdAt));
                String updatedAt = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK)).format(new Date(pool.updatedAt));
                String information = poolContext.getString(R.string.browse_pools_item_date, createdAt, updatedAt);

                dateView.setText(information);

                // Pool rows get a ClickHandler of kind 2, and tag rows one of kind 4; both hold
                // this adapter and the holder.
                inner.layout.setOnClickListener(new ClickHandler(2, this, inner));
                break;
            default:
                SimpleItemViewHolder outer2 = (SimpleItemViewHolder) holder;
                int position2 = outer2.getAdapterPosition();

                TextView relatedView = (TextView) outer2.descriptionView;
                final TagItem tag = (TagItem) items.get(position2);
                final TextView nameView = outer2.nameView;
                final String name = tag.name;
                final ArrayList relatedTags = tag.relatedTags;

                nameView.setText(name);

                final TextView infoView2 = outer2.infoView;
                final Context context2 = infoView2.getContext();
                final Integer postCount2 = tag.count;
                final Integer totalCount = tag.total;
                final int type = tag.type;
                final String typeName = type != 0 ? (type != 1 ? (type != 3 ? (type != 4 ? (type != 5 ? "?" : "Species") : "Character") : "Copyright") : "Artist") : "General";

                infoView2.setText(context2.getString(R.string.browse_tags_item_info, postCount2, totalCount, typeName));

                // The related-tags view is hidden when there are none. Otherwise each tag is
                // followed by a space, so ["a", "b"] becomes "a b " before formatting.
                if (relatedTags.isEmpty()) {
                    relatedView.setVisibility(View.GONE);
                } else {
                    relatedView.setVisibility(View.VISIBLE);
                    StringBuilder builder = new StringBuilder();
                    int size = relatedTags.size();
                    int i = 0;

                    while (i < size) {
                        Object relatedTag = relatedTags.get(i);
                        i++;
                        builder.append((String) relatedTag);
                        builder.append(" ");
                    }

                    relatedView.setText(context2.getString(R.string.browse_tags_item_related_tags, builder.toString()));
                }

                outer2.layout.setOnClickListener(new ClickHandler(4, this, outer2));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater;

        switch (kind) {
        case 0:
                inflater = LayoutInflater.from((Context) parent.getContext());

                // Inflates without attaching, because RecyclerView adds the row itself, while the
                // parent still supplies the layout params.
                int resId = R.layout.adapter_download_manager_item;
                ViewGroup parent0 = parent;
                boolean attachToParent = false;
                View itemView = inflater.inflate(resId, parent0, attachToParent);
                // The required children are checked in order, and id is set just before each
                // lookup, so on failure it names the first missing view. For example, with
                // btnRetry found but errorLayout absent, the exception names errorLayout.
                Button retryButton = (Button) ViewLookup.findChildViewById(R.id.btnRetry, itemView);
                int id;
                if (retryButton != null) {
                    id = R.id.errorLayout;
                    final LinearLayout errorLayout = (LinearLayout) ViewLookup.findChildViewById(R.id.errorLayout, itemView);
                    if (errorLayout != null) {
                        id = R.id.imgDelete;
                        final PressableImageView btnDelete = (PressableImageView) ViewLookup.findChildViewById(R.id.imgDelete, itemView);
                        if (btnDelete != null) {
                            id = R.id.imgThumb;
                            final ImageView thumb = (ImageView) ViewLookup.findChildViewById(R.id.imgThumb, itemView);
                            if (thumb != null) {
                                id = R.id.txtError;
                                final TextView errorText = (TextView) ViewLookup.findChildViewById(R.id.txtError, itemView);
                                if (errorText != null) {
                                    id = R.id.txtPostDetails;
                                    final TextView postDetails = (TextView) ViewLookup.findChildViewById(R.id.txtPostDetails, itemView);
                                    if (postDetails != null) {
                                        id = R.id.txtPostID;
                                        final TextView postId = (TextView) ViewLookup.findChildViewById(R.id.txtPostID, itemView);
                                        if (postId != null) {
                                            final CardView root = (CardView) itemView;
                                            final DownloadItemBinding binding = new DownloadItemBinding(root, retryButton, errorLayout, btnDelete, thumb, errorText, postDetails, postId);
                                            return new DownloadViewHolder(binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    id = R.id.btnRetry;
                }

                // Reached only when a required child is missing; throws NullPointerException
                // carrying that view's resource name.
                String message = "Missing required view with ID: ";
                String resourceName = itemView.getResources().getResourceName(id);
                message = message.concat(resourceName);
                throw new NullPointerException(message);
            case 1:
                inflater = LayoutInflater.from((Context) parent.getContext());

                ViewGroup parent2 = parent;
                // Pool and tag holders are built directly from the inflated ConstraintLayout.
                ConstraintLayout c = (ConstraintLayout) inflater.inflate(R.layout.adapter_browse_pool_item, parent2, false);

                return new SetViewHolder(c);
            default:
                inflater = LayoutInflater.from((Context) parent.getContext());

                ViewGroup parent3 = parent;
                boolean attachParent = false;
                ConstraintLayout tagLayout = (ConstraintLayout) inflater.inflate(R.layout.adapter_browse_tag_item, parent3, attachParent);

                return new SimpleItemViewHolder(tagLayout);
        }
    }
}
