/*
 * Receives the outcome of loading into a GifViewHolder and only updates that holder's error state.
 * A delivered drawable clears the error and an exception shows its message. Both paths return true
 * without changes when the holder has been rebound to another position, and false otherwise.
 */
package app.browse;

import android.graphics.drawable.Drawable;

import app.viewholder.GifViewHolder;

public final class PreviewLoadCallback implements v7.e_2 {
  public final GifViewHolder item;
  public final int position;
  public final base.BaseActivity callback;

  public PreviewLoadCallback(PostAdapter adapter, GifViewHolder gifViewHolder, int i, base.BaseActivity activity) {
    this.item = gifViewHolder;
    this.position = i;
    this.callback = activity;
  }

  @Override
  public final boolean a(Object obj) {
    Drawable drawable = (Drawable) obj;
    GifViewHolder gifHolder = this.item;
    if (gifHolder.getBindingAdapterPosition() != this.position) {
      return true;
    }
    PostAdapter.showError(gifHolder, false, null, this.callback);
    return false;
  }

  @Override
  public final boolean b(f7.w_2 loadException) {
    GifViewHolder gifHolder = this.item;
    if (gifHolder.getBindingAdapterPosition() != this.position) {
      return true;
    }
    if (loadException != null) {
      // With a null exception nothing is shown, but the result is still false.
      PostAdapter.showError(gifHolder, true, loadException.getMessage(), this.callback);
    }
    return false;
  }
}
