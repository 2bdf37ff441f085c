/*
 * Binds a list of PostSet items into rows inflated from adapter_browse_sets_item and held by
 * PoolViewHolder. Each row shows a name, a short name, a formatted info line, an HTML description
 * and the created and updated times. Each row gets a click handler. In compact mode everything
 * except the name and dates is hidden.
 */
package app.browse;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.zaldetro.model.PostSet;
import app.callbacks.ClickHandler;

import se.fenvefen.tws.BrowseSetsActivity;
import se.fenvefen.tws.store.R;

public final class BrowseSetsAdapter extends RecyclerView.Adapter {
  public final BrowseSetsActivity activity;
  public final boolean compact;
  public final ArrayList items;

  /**
   * Any positive i turns on compact mode; zero or a negative value keeps the full layout.
   */
  public BrowseSetsAdapter(ArrayList arrayList, BrowseSetsActivity setsActivity, int i) {
    this.items = arrayList;
    this.activity = setsActivity;
    this.compact = i > 0;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    return new PoolViewHolder((ConstraintLayout)
        LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_browse_sets_item, viewGroup, false));
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    PoolViewHolder poolViewHolder = (PoolViewHolder) viewHolder;
    // The item is looked up by the holder's current binding position rather than the i argument.
    int bindingAdapterPosition = poolViewHolder.getBindingAdapterPosition();
    TextView textView = poolViewHolder.descriptionView;
    PostSet preloadInfo = (PostSet) this.items.get(bindingAdapterPosition);
    poolViewHolder.nameView.setText(preloadInfo.name);
    TextView textView2 = poolViewHolder.shortNameView;
    textView2.setText(preloadInfo.shortName);
    TextView textView3 = poolViewHolder.infoView;
    Context context = textView3.getContext();
    // The info resource is formatted with four arguments in this order: id, creator id, post count
    // and public flag.
    textView3.setText(context
        .getString(
            R.string.browse_sets_item_info,
            Integer.valueOf(preloadInfo.id),
            Integer.valueOf(preloadInfo.creatorId),
            Integer.valueOf(preloadInfo.postCount),
            Boolean.valueOf(preloadInfo.isPublic)));
    String str = preloadInfo.description;
    // An empty description is hidden and its text is never set. A recycled row may keep old text,
    // but the view stays hidden.
    if (str.isEmpty()) {
      textView.setVisibility(View.GONE);
    } else {
      String string = context.getString(R.string.browse_pools_item_description, str);
      // On API 24 and later the string goes through a helper; older versions use the
      // single-argument Html.fromHtml.
      textView.setText(Build.VERSION.SDK_INT >= 24
          ? com.google.android.material.timepicker.a_2.e(string)
          : Html.fromHtml(string));
    }
    TextView textView4 = poolViewHolder.dateView;
    // createdAt and updatedAt are used as millisecond timestamps for Date. Both are formatted with
    // a fixed UK-locale pattern such as "2020-01-31 13:05:09", so the output does not vary with
    // the device locale.
    textView4.setText(context.getString(R.string.browse_pools_item_date, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK).format(new Date(preloadInfo.createdAt)), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK).format(new Date(preloadInfo.updatedAt))));
    poolViewHolder.layout.setOnClickListener(new ClickHandler(3, this, poolViewHolder));
    // Visibility is reset on every bind because holders are reused. Without the else branch, a row
    // would keep whatever state it had for its previous item.
    if (this.compact) {
      textView2.setVisibility(View.GONE);
      textView3.setVisibility(View.GONE);
      textView.setVisibility(View.GONE);
    } else {
      textView2.setVisibility(View.VISIBLE);
      textView3.setVisibility(View.VISIBLE);
      // This repeats the empty check so an empty description stays hidden in full mode too.
      textView.setVisibility(str.isEmpty() ? View.GONE : View.VISIBLE);
    }
  }

  @Override
  public final int getItemCount() {
    return this.items.size();
  }
}
