/*
 * Click listener for a video post cell, picked by kind. Kind 0 gets or builds an ExoPlayer for the
 * holder's binding position, chooses a video URL from the user's quality and format preferences,
 * wires it through a shared on-disk cache and starts playback in the holder's video view. Any
 * other kind switches the adapter's autoplay on or off, clicking the play icon first when needed,
 * and posts a follow-up task to the video view.
 */
package app.browse;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.media3.exoplayer.ExoPlayer;

import app.zaldetro.model.MediaUrls;
import app.zaldetro.model.Post;
import app.callbacks.ClickHandler;
import app.net.MediaDataSourceFactory;
import app.viewholder.VideoViewHolder;

import java.io.File;
import java.util.Collections;
import java.util.List;

import qb.v0_2;

import t2.t0_2;
import t2.u0_2;

public final class VideoPlayerClickListener implements View.OnClickListener {
    public final int kind;
    public final PostAdapter host;
    public final VideoViewHolder holder;
    public final Post post;
    public final Context context;

    /**
     * Post before activity selects kind 1, the autoplay toggle; the other constructor, with the
     * activity before the post, selects kind 0, playback.
     */
    public VideoPlayerClickListener(PostAdapter host,
            VideoViewHolder holder, Post post,
            base.BaseActivity activity) {
        this.kind = 1;
        this.host = host;
        this.holder = holder;
        this.post = post;
        this.context = activity;
    }

    public VideoPlayerClickListener(PostAdapter host,
            VideoViewHolder holder, base.BaseActivity activity,
            Post post) {
        this.kind = 0;
        this.host = host;
        this.holder = holder;
        this.context = activity;
        this.post = post;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                PostAdapter host = this.host;
                VideoViewHolder holder = this.holder;
                Context context = this.context;
                Post post = this.post;
                int position = holder.getBindingAdapterPosition();
                // Players are cached per binding position in host.players, so a second click on
                // the same cell reuses its player instead of building another.
                ExoPlayer player = (ExoPlayer) host.players.get(position);
                // created is captured before player is replaced so that the listener further down
                // is attached only to a player built by this click.
                boolean created = player == null;
                if (player == null) {
                    m2.l_2 renderersFactory = new m2.l_2(context);
                    renderersFactory.c = 1;
                    m2.p_2 sourceFactory = new m2.p_2(renderersFactory, 0);
                    m2.c_2 bufferFactory = new m2.c_2(context, 5);
                    m2.q_2 playerBuilder = new m2.q_2(context, sourceFactory, bufferFactory);
                    // Each builder setter is preceded by g2.b_2.j(!playerBuilder.w), and w is set
                    // to true last, so any further setting must come before that line.
                    g2.b_2.j(!playerBuilder.w);
                    playerBuilder.q = 5000L;
                    g2.b_2.j(!playerBuilder.w);
                    playerBuilder.p = 5000L;
                    g2.b_2.j(!playerBuilder.w);
                    playerBuilder.w = true;
                    m2.f0_2 exoplayer = new m2.f0_2(playerBuilder);
                    player = exoplayer;
                    host.players.put(position, player);
                }

                // Shared 100 MiB cache for all video players
                synchronized (PostAdapter.lock) {
                    // The null check and the assignment both sit inside the lock, so concurrent
                    // first clicks create one shared instance over the "media" cache directory,
                    // not two.
                    if (PostAdapter.sharedInstance == null) {
                        PostAdapter.sharedInstance = new k2.t_2(new File(context.getCacheDir(), "media"),
                                new k2.r_2(104857600L), new i2.b_2(context));
                    }
                }

                MediaDataSourceFactory factory = new MediaDataSourceFactory(context);
                k2.e_2 cacheFactory = new k2.e_2();
                cacheFactory.c = PostAdapter.sharedInstance;
                cacheFactory.f = factory;
                cacheFactory.b = 2;
                t0_2 mediaFactory = new t0_2(cacheFactory, new a3.o_2());
                calls.CallContext alternates = post.alternates;

                // The quality preference maps "0" to 1, "2" to 3 and any other number, including
                // the default "1", to 2; a non-numeric value makes parseInt throw
                // NumberFormatException.
                int qualityPref = Integer.parseInt(
                        host.settings.getPrefs().getString("post_default_video_quality", "1"));
                int quality;
                if (qualityPref != 0) {
                    if (qualityPref != 2) {
                        quality = 2;
                    } else {
                        quality = 3;
                    }
                } else {
                    quality = 1;
                }

                int format;
                // Format "0" maps to 1, which later selects mp4 URLs; anything else maps to 2,
                // which selects webm URLs.
                if (Integer.parseInt(host.settings.getPrefs().getString("post_default_video_format", "1")) == 0) {
                    format = 1;
                } else {
                    format = 2;
                }

                // Pick the URL for the preferred quality and format, falling back to lower qualities
                String it;
                // Quality 1 skips every alternate and plays the original file. Quality 3 tries
                // alternates.d first, then qualities 2 and 3 try alternates.c, and last
                // alternates.b, which is used only for webm. For example, quality 3 with mp4
                // chosen, no mp4 in alternates.d but one in alternates.c, plays the alternates.c
                // mp4.
                if (quality != 2 && quality != 3) {
                    it = null;
                } else {
                    String mediumUrl = null;
                    MediaUrls key;
                    if (quality == 3 && (key = (MediaUrls) alternates.d) != null) {
                        // This condition assigns mp4Url for format 1 or webmUrl for format 2, and
                        // sets it back to null when the chosen URL is missing.
                        if ((format != 1 || (it = key.mp4Url) == null) && (format != 2 || (it = key.webmUrl) == null)) {
                            it = null;
                        }
                    } else {
                        it = null;
                    }
                    if (it == null && quality != 1) {
                        MediaUrls mediumUrls = (MediaUrls) alternates.c;
                        if (mediumUrls != null) {
                            String mp4Url;
                            if (format == 1 && (mp4Url = mediumUrls.mp4Url) != null) {
                                mediumUrl = mp4Url;
                            } else if (format == 2) {
                                String webmUrl = mediumUrls.webmUrl;
                                if (webmUrl != null) {
                                    mediumUrl = webmUrl;
                                }
                            }
                            // it takes mediumUrl even when that is still null, which lets the
                            // low-quality step below run.
                            it = mediumUrl;
                        }
                    }
                    if (it == null) {
                        MediaUrls lowUrls = (MediaUrls) alternates.b;
                        if (lowUrls != null && format == 2) {
                            String webmUrl = lowUrls.webmUrl;
                            if (webmUrl != null) {
                                it = webmUrl;
                            }
                        }
                    }
                }

                String source = it;
                // With no alternate found, the post's own file URL is used.
                if (it == null)
                    source = (String) post.file.url;

                Uri videoUri = Uri.parse(source);
                String sourceUri = "";
                int itemIndex = d2.z_2.g;
                a3.u_2 httpFactory = new a3.u_2();
                qb.e0_2 emptyList = qb.g0_2.b;
                v0_2 emptyTags = v0_2.e;
                List list = Collections.EMPTY_LIST;
                v0_2 emptyHeaders = v0_2.e;
                d2.u_2 builder = new d2.u_2();
                d2.x_2 requestMetadata = d2.x_2.a;
                d2.w_2 playbackProperties = videoUri != null
                        ? new d2.w_2(videoUri, null, null, list, null, emptyHeaders, -9223372036854775807L)
                        : null;

                d2.z_2 mediaItem = new d2.z_2(sourceUri, new d2.t_2(httpFactory), playbackProperties,
                        new d2.v_2(builder), d2.c0_2.B, requestMetadata);
                u0_2 mediaSource = mediaFactory.c(mediaItem);
                m2.f0_2 exoPlayer = (m2.f0_2) player;
                exoPlayer.S(mediaSource);
                // The view is bound to the player after the media source is set, and its
                // controller hides after 1500 ms without interaction.
                holder.videoView.setPlayer(player);
                holder.videoView.setControllerShowTimeoutMs(1500);
                exoPlayer.U(1);
                boolean muted = host.settings.getPrefs().getBoolean("post_mute_videos", false);

                // The mute preference defaults to off, giving full volume 1.0; when on, volume is
                // 0.0.
                float volume = muted ? 0.0F : 1.0F;
                exoPlayer.Y(volume);

                // VISIBLE only when muted. Otherwise INVISIBLE, which keeps its layout space.
                int unmuteVisibility = muted ? View.VISIBLE : View.INVISIBLE;
                holder.unmuteButton.setVisibility(unmuteVisibility);
                // Reused players already carry a listener from the click that built them, so
                // attaching only when created avoids adding one more per click.
                if (created) {
                    app.media.PlayerListener listener = new VideoPlaybackListener(context, player);
                    exoPlayer.m.a(listener);
                }
                // The layout is sized for the post before the video view is shown in place of the
                // thumbnail.
                PostAdapter.sizeVideoLayout(post, holder, context);
                // Swap the thumbnail and play icon for the video view.
                holder.videoView.setVisibility(View.VISIBLE);
                holder.thumbImage.setVisibility(View.GONE);
                holder.playImage.setVisibility(View.GONE);
                View.OnClickListener unmuteListener = new ClickHandler(8, player, holder);
                holder.unmuteButton.setOnClickListener(unmuteListener);
                exoPlayer.M();
                exoPlayer.f0();
                exoPlayer.c0(1, true);
                k4.q_2 controller = holder.videoView.l;
                // The view's controller field may be null, so g() is called only when one exists.
                if (controller != null) {
                    controller.g();
                }

                return;
            }

            default: {
                PostAdapter host = this.host;
                VideoViewHolder holder = this.holder;
                Post post = this.post;
                Context context = this.context;
                // When the adapter's pending flag is set this only turns autoplay off; otherwise
                // it first clicks the play icon if it is VISIBLE (0), which runs whatever listener
                // that icon holds, then turns autoplay on.
                if (host.pending.get()) {
                    host.setAutoPlay(false);
                } else {
                    if (holder.playImage.getVisibility() == 0)
                        holder.playImage.performClick();

                    host.setAutoPlay(true);
                }

                Runnable task = new com.applovin.impl.adview.q_2(host, post, holder, context, 26);
                // View.post queues the task on the UI thread to run after this click handler
                // returns.
                holder.videoView.post(task);
                return;
            }
        }
    }
}
