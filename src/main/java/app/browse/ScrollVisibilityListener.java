/*
 * Watches a post page's scroll view. On each change it updates three things: the activity's panel
 * flag, the post's noteLocked flag, and a mini image that fades in or out. The mini image changes
 * when the main image or its preview scrolls out of or back into view. The hidden field remembers
 * the last state, so an animation starts only on a change and not on every scroll event. Video
 * holders skip the mini-image logic.
 */
package app.browse;

import android.graphics.Rect;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import app.zaldetro.model.Post;
import app.viewholder.GifViewHolder;
import app.viewholder.PostViewHolder;
import app.viewholder.SubsamplingViewHolder;
import app.viewholder.VideoViewHolder;

import se.fenvefen.tws.PostActivity;

public final class ScrollVisibilityListener implements View.OnScrollChangeListener {
  public final AlphaAnimation hideAnim;
  public final PostActivity activity;
  public final PostViewHolder holder;
  /**
   * Tracks which animation ran last; it starts false, matching a main image that is visible at
   * first.
   */
  public boolean hidden;
  public final Post scrollState;
  public final AlphaAnimation showAnim;

  public ScrollVisibilityListener(PostViewHolder postViewHolder, PostActivity postActivity, Post post, AlphaAnimation alphaAnimation, AlphaAnimation alphaAnimation2) {
    this.holder = postViewHolder;
    this.activity = postActivity;
    this.scrollState = post;
    this.showAnim = alphaAnimation;
    this.hideAnim = alphaAnimation2;
    this.hidden = false;
  }

  @Override
  public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
    PostViewHolder postViewHolder = this.holder;
    View view2 = postViewHolder.scrollView;
    View view3 = postViewHolder.previewImage;
    View view4 = postViewHolder.loadingText;
    ImageView imageView = postViewHolder.miniImage;
    boolean canScrollUp = view2.canScrollVertically(-1);
    int position = postViewHolder.getBindingAdapterPosition();
    PostActivity postActivity = this.activity;
    // With no panel controller, the panel step is skipped and the rest still runs.
    if (postActivity.panelController != null) {
      // The flag is set to false only when the view is scrolled to the very top and this page is
      // the pager's current item. Every other case sets it to true.
      if (!canScrollUp && position == postActivity.pager.getCurrentItem()) {
        df.c_2 panel = (df.c_2) ((ud.c_2) postActivity.panelController).b;
        panel.d.a();
        panel.h = false;
      } else {
        df.c_2 panel2 = (df.c_2) ((ud.c_2) postActivity.panelController).b;
        panel2.d.a();
        panel2.h = true;
      }
    }
    // Records whether content remains above, so other code reading this Post can tell that the
    // page is not at its top.
    this.scrollState.noteLocked = canScrollUp;
    Rect rect = new Rect();
    // The hit rect is only a buffer; getLocalVisibleRect writes into it, and only its boolean
    // result is used.
    view2.getHitRect(rect);
    // Whether the main image is still visible inside the scroll view
    boolean local;
    if (postViewHolder instanceof SubsamplingViewHolder) {
      // While the loading text is visible, the preview image is tested instead of the main view,
      // because the main image has not appeared yet.
      local = view4.getVisibility() == View.VISIBLE
          ? view3.getLocalVisibleRect(rect)
          : ((SubsamplingViewHolder) postViewHolder).imageView.getLocalVisibleRect(rect);
    } else if (postViewHolder instanceof GifViewHolder) {
      local = view4.getVisibility() == View.VISIBLE
          ? view3.getLocalVisibleRect(rect)
          : ((GifViewHolder) postViewHolder).gifView.getLocalVisibleRect(rect);
    } else {
      if (postViewHolder instanceof VideoViewHolder) {
        return;
      }
      // Holders that are neither subsampling, gif nor video count as always visible, so their mini
      // image is never faded.
      local = true;
    }

    // Each branch flips hidden only on a change of state, which keeps the animations from
    // restarting as scrolling continues.
    if (local) {
      if (this.hidden) {
        this.hidden = false;
        imageView.startAnimation(this.showAnim);
        imageView.setVisibility(View.INVISIBLE);
        return;
      }
      return;
    }
    if (!this.hidden) {
      this.hidden = true;
      imageView.startAnimation(this.hideAnim);
      imageView.setVisibility(View.VISIBLE);
    }
  }
}
