/*
 * Binds a list of posts to RecyclerView items, each showing one post's media together with its
 * score, tags, description, relations and action buttons. onCreateViewHolder picks one of four
 * holder kinds from getItemViewType. The two-argument onBindViewHolder fills an item through
 * bindPostMetadata, which hands the media to bindPostContent and bindMedia; bindMedia may start a
 * background download whose state onViewRecycled resets. Favourite and vote results come back as
 * ActionResult payloads, and the three-argument onBindViewHolder uses them to update the shared
 * Post objects and the buttons in place. The fullscreen flag, set through setFullscreen, is read
 * during binding and by applyFullscreenLayout, which moves views between the normal frames and the
 * fullscreen frame.
 */
package app.browse

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.ImageButton

import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.y1_2

import com.applovin.impl.u8_2
import com.applovin.impl.ya_2
import com.davemorrissey.labs.subscaleview.ImageSource

import actions.ActionContext
import api.ApiTask as CommentRequest
import app.request.DownvoteRequest
import api.FavoriteAddRequest
import api.FavoriteRemoveRequest
import app.request.ApiRequest as FavoriteRequest
import app.request.UpvoteRequest
import formatting.TextFormatter as CacheSignature
import app.media.MediaTypes
import app.dispatch.DispatchTask
import app.download.ImageDownloadTask
import enums.EnumOrdinals
import app.browse.ActivityHelper
import insets.AuthHelper
import app.callbacks.ClickHandler
import app.callbacks.ItemClickListener
import listeners.LoginClickListener
import app.callbacks.NavClickListener
import app.callbacks.PostCallback
import app.callbacks.TaskRunnable
import app.zaldetro.model.Post
import navigation.Navigator
import scoring.PostScore as Score
import app.settings.AppPreferences
import tasks.DownloadListener
import app.viewholder.GifViewHolder
import app.viewholder.PostViewHolder
import app.viewholder.SubsamplingViewHolder
import app.viewholder.VideoViewHolder

import java.lang.ref.WeakReference
import java.net.Authenticator
import java.net.Proxy
import java.util.AbstractList
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.internal._HeadersCommonKt

import org.json.JSONException
import org.json.JSONObject

import se.fenvefen.tws.PostActivity
import se.fenvefen.tws.store.R

/**
 * The activity is held only through a weak reference, so methods that read it either check for
 * null, finishing or destroyed first, or use !! and throw once it has been collected. Most display
 * preferences are copied into fields in init and are not seen again. bindScore, onFavouriteClick
 * and startDownload read their preferences at call time, and autoplayVideos can be changed through
 * setAutoPlay.
 */
class PostAdapter(
    posts: List<Post?>,
    activity: PostActivity,
    settings: AppPreferences,
    inlineMode: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        @JvmField
        val lock = Any()

        @JvmField
        var sharedInstance: k2.t_2? = null

        /**
         * Minimum tile DPI values for the subsampling view. bindMedia picks one with the index
         * that EnumOrdinals derives from postQuality.
         */
        @JvmField
        val dpiBuckets = intArrayOf(160, 240, 320)

        /**
         * Appends each element's toString, with ", " between elements but not after the last. For
         * example, [12, 34] gives "12, 34", and an empty list gives an empty string.
         * bindPostMetadata uses it for child post ids.
         */
        @JvmStatic
        fun join(items: LinkedList<*>): String {
            val combined = StringBuilder()
            val iterator = items.iterator()
            while (iterator.hasNext()) {
                combined.append(iterator.next())
                if (iterator.hasNext()) {
                    combined.append(", ")
                }
            }
            return combined.toString()
        }

        /**
         * In portrait the video spans the screen width and its height follows the ratio of
         * post.file's b to a. In landscape it spans the height and its width follows. For example,
         * in portrait at 1080 px wide with a = 1920 and b = 1080, the scale is 0.5625 and the
         * height is 607 after truncation. Adding 0.0 makes the division fractional. Only the
         * existing layout params object is changed here.
         */
        @JvmStatic
        fun sizeVideoLayout(post: Post, holder: VideoViewHolder, activity: Context) {
            val videoParams = holder.videoView.layoutParams
            val orientation = activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            if (orientation) {
                val widthPx = activity.resources.displayMetrics.widthPixels
                val dimensions = post.file
                val scale = widthPx / (dimensions.a + 0.0)
                videoParams.height = (dimensions.b * scale).toInt()
                videoParams.width = widthPx
            } else {
                val heightPx = activity.resources.displayMetrics.heightPixels
                val dimensions = post.file
                val scale = heightPx / (dimensions.b + 0.0)
                videoParams.width = (dimensions.a * scale).toInt()
                videoParams.height = heightPx
            }
        }

        @JvmStatic
        fun showSnackbar(holder: PostViewHolder, message: String?) {
            notices.Notice.i(holder.snackbarLayout, message, -1).k()
        }

        /**
         * Each of the three button setters re-enables its button at full opacity, which undoes
         * dimming such as the one onFavouriteClick applies. Each shows the filled icon when state
         * is true.
         */
        @JvmStatic
        fun setFavoriteButton(button: ImageButton, state: Boolean) {
            setEnabledWithAlpha(button, true)
            button.setImageResource(if (state) R.drawable.ic_favorite_filled else R.drawable.ic_favorite)
        }

        @JvmStatic
        fun setUpvoteButton(button: ImageButton, state: Boolean) {
            setEnabledWithAlpha(button, true)
            button.setImageResource(if (state) R.drawable.ic_arrow_up_filled else R.drawable.ic_arrow_up)
        }

        @JvmStatic
        fun setDownvoteButton(button: ImageButton, state: Boolean) {
            setEnabledWithAlpha(button, true)
            button.setImageResource(if (state) R.drawable.ic_arrow_down_filled else R.drawable.ic_arrow_down)
        }

        /**
         * A disabled view is drawn at half opacity, so a pending action is visible to the user.
         */
        @JvmStatic
        fun setEnabledWithAlpha(view: View, enabled: Boolean) {
            view.isEnabled = enabled
            view.alpha = if (enabled) 1f else 0.5f
        }

        /**
         * The refresh button and the error text are always shown or hidden together. A null
         * message shows the generic error; otherwise the message is inserted into the formatted
         * error string.
         */
        @JvmStatic
        fun showError(holder: PostViewHolder, visible: Boolean, message: String?, activity: Context) {
            if (visible) {
                holder.refreshButton.visibility = View.VISIBLE
                holder.errorText.visibility = View.VISIBLE
                if (message == null) {
                    holder.errorText.text = activity.getString(R.string.post_error)
                } else {
                    holder.errorText.text = activity.getString(R.string.post_error_with_message, message)
                }
            } else {
                holder.refreshButton.visibility = View.GONE
                holder.errorText.visibility = View.GONE
            }
        }

        /**
         * A collapsed description shows three lines and an expanded one is unlimited. The arrow
         * rotates to 180 degrees when expanded, or back to 0, over 200 ms, and the toggle label
         * switches between the less and more strings.
         */
        @JvmStatic
        fun setDescriptionExpanded(holder: PostViewHolder, activity: PostActivity, expanded: Boolean) {
            holder.descriptionText.maxLines = if (expanded) Int.MAX_VALUE else 3
            holder.expandImage.animate().rotation(if (expanded) 180f else 0f).setDuration(200L).start()
            holder.descriptionMoreText.text = activity.getString(if (expanded) R.string.post_desc_less else R.string.post_desc_more)
        }
    }

    @JvmField
    var posts: List<Post?>
    @JvmField
    val isLandscape: Boolean = activity.resources.configuration.orientation == 2
    @JvmField
    var autoplayVideos: Boolean = settings.getPrefs().getBoolean("post_autoplay_videos", false)
    @JvmField
    val settings: AppPreferences
    @JvmField
    var fullscreen = false
    @JvmField
    val fullscreenState = AtomicBoolean(false)
    @JvmField
    val requestOptions: v7.f_2
    @JvmField
    val activityRef: WeakReference<PostActivity>
    @JvmField
    val compact: Boolean
    @JvmField
    val markdownParser: CacheSignature
    @JvmField
    val sfwOnly: Boolean
    @JvmField
    val headers: Headers
    @JvmField
    val dataSaver: Boolean
    @JvmField
    val hideComments: Boolean
    @JvmField
    val loadHq: Boolean
    @JvmField
    val expandTags: Boolean
    @JvmField
    val expandDescription: Boolean
    @JvmField
    val imageLoader: ActivityHelper
    @JvmField
    val glideHeaders: http.RequestHeaders
    @JvmField
    val postQuality: Int
    @JvmField
    val edgeNavigation: Boolean
    @JvmField
    val helper: PostHelper
    @JvmField
    val players = HashMap<Int, ExoPlayer?>()
    @JvmField
    val topPreview: Boolean
    @JvmField
    val fullscreenControls: Boolean
    /**
     * Images can be zoomed; their zoom hint shows while they are at their smallest scale.
     */
    @JvmField
    val zoomEnabled = true
    @JvmField
    val showHintAtMinScale = true
    @JvmField
    val pending = AtomicBoolean(false)
    /**
     * Keeps at most one attach listener per view, because setAttachListener swaps out the previous
     * one. Weak keys let views that are no longer referenced be collected without their entries
     * being removed.
     */
    private val attachListeners = java.util.WeakHashMap<View, View.OnAttachStateChangeListener>()

    init {
        this.posts = posts
        this.activityRef = WeakReference(activity)

        val prefs = settings.getPrefs()
        // These defaults decide the behaviour until the user changes a preference: tags, details
        // and the description start expanded, and the data saver starts off.
        this.expandTags = prefs.getBoolean("post_expand_tags", true)
        this.expandDescription = prefs.getBoolean("post_expand_description", true)
        this.settings = settings
        this.helper = PostHelper(activity)
        this.requestOptions = v7.f_2()
            .w(m7.p_2.f, d7.a_2.PREFER_RGB_565)
            .w(q7.g_2.a, d7.a_2.PREFER_RGB_565) as v7.f_2
        this.dataSaver = prefs.getBoolean("post_data_saver", false)
        this.topPreview = prefs.getBoolean("post_top_preview", true)

        // Default request headers: a fixed user agent, the stored cookies, and Authorization only
        // when credentials exist.
        val headerPairs = HashMap<String, String>(3).apply {
            put("User-Agent", "The Wolf's Stash v2 beta-4.15.1 (by ExampleDev)")
            put("Cookie", settings.getCookies())
            if (settings.hasCredentials()) {
                put("Authorization", settings.buildAuthHeader())
            }
        }

        // Headers takes a flat array that alternates name and value, so n entries need 2n slots;
        // for example, two headers fill indices 0 to 3. Names and values are trimmed before they
        // are stored. HashMap iteration decides the header order, not the order of the put calls.
        val headerArray = Array(headerPairs.size * 2) { "" }
        var index = 0
        for (entry in headerPairs.entries) {
            val name = entry.key.trim()
            val value = entry.value.trim()
            _HeadersCommonKt.b(name)
            _HeadersCommonKt.c(value, name)
            headerArray[index] = name
            headerArray[index + 1] = value
            index += 2
        }
        // These headers are used in bindMedia's cached-file request for animated images, while
        // glideHeaders goes with URL loads.
        this.headers = Headers(headerArray)
        this.glideHeaders = settings.getGlideHeaders(settings)
        this.markdownParser = CacheSignature.getInstance()

        // A stored string that is not an integer, or a null one, makes parseInt throw
        // NumberFormatException out of the constructor. The mapping is: 0 gives 1, 2 gives 3, and
        // any other number, including 1, gives 2.
        val parsedQuality = java.lang.Integer.parseInt(prefs.getString("general_post_quality", "1"))
        this.postQuality = if (parsedQuality != 0) {
            if (parsedQuality == 2) 3 else 2
        } else {
            1
        }

        this.fullscreenControls = prefs.getBoolean("post_controls_fullscreen", true)
        this.compact = inlineMode
        this.hideComments = prefs.getBoolean("post_hide_comments", false)
        // sfwOnly is the negation of the host check in settings. When it is true, bindPostContent
        // refuses any post whose rating is not "s".
        this.sfwOnly = !settings.usesE621Host()
        this.loadHq = prefs.getBoolean("post_load_hq", true)
        this.edgeNavigation = prefs.getBoolean("post_edge_navigation", true)
        this.imageLoader = ActivityHelper(activity)
    }

    /**
     * The current favorited flag decides between add and remove. Add sends a POST to the favorites
     * endpoint with a JSON body holding post_id; remove sends a DELETE to a path that carries the
     * id. The button stays dimmed and disabled until a result payload reaches the three-argument
     * onBindViewHolder, whose setFavoriteButton call re-enables it.
     */
    fun onFavouriteClick(button: View, post: Post, actionContext: ActionContext, viewHolder: PostViewHolder) {
        setEnabledWithAlpha(button, false)
        val alreadyFavorited = post.favorited
        val storedId = post.postId
        try {
            val request: FavoriteRequest
            if (!alreadyFavorited) {
                val addRequest = FavoriteAddRequest("/favorites.json?", "POST")
                val body = JSONObject()
                addRequest.body = body
                body.put("post_id", storedId)
                request = addRequest
            } else {
                request = FavoriteRemoveRequest("/favorites/$storedId.json?", "DELETE")
            }
            CommentRequest(actionContext, request, settings, viewHolder, post, null).execute()
            // Upvote-on-favourite applies only when all of these hold: post.favorited is still
            // false, the post is not already upvoted (visible drives the upvote icon), the
            // preference is on, and the upvote button is enabled. performClick then runs the
            // upvote listener set in bindPostMetadata.
            if (!post.favorited && !post.visible && settings.getPrefs().getBoolean("post_action_upvote_on_fav", false) && viewHolder.upvoteButton.isEnabled) {
                viewHolder.upvoteButton.performClick()
            }
        } catch (ex: JSONException) {
            com.bumptech.glide.f_2.v(ex)
            ex.printStackTrace()
            setEnabledWithAlpha(button, true)
        }
    }

    /**
     * If no custom storage folder is set, the folder picker opens and nothing is downloaded, but
     * the downloading snackbar is still shown. If a folder is set, the button is dimmed,
     * DelayedViewAction is posted to run 500 ms later, and TaskRunnable(9, ...) runs on a new
     * thread. Handler() takes the calling thread's Looper, so this method must run on a thread
     * that has one, such as the main thread.
     */
    fun startDownload(post: Post, button: View, viewHolder: PostViewHolder) {
        val activity = activityRef.get()
        val customDir = settings.getPrefs().getString("storage_custom_folder", null)
        if (customDir == null) {
            Navigator.openFolderPicker(activity)
        } else {
            button.alpha = 0.5f
            Handler().postDelayed(DelayedViewAction(0, button), 500L)
            Thread(TaskRunnable(9, post, activity)).start()
        }
        // !! throws a NullPointerException here if the activity has already been collected.
        showSnackbar(viewHolder, activity!!.getString(R.string.downloading))
    }

    /**
     * Applies the same liveness test that the bind methods write out inline. It returns false once
     * the activity is collected, finishing or destroyed.
     */
    fun isActivityAlive(): Boolean {
        val activity = activityRef.get()
        return activity != null && !activity.isFinishing && !activity.isDestroyed
    }

    fun setAutoPlay(autoPlay: Boolean) {
        autoplayVideos = autoPlay
    }

    /**
     * put returns the listener previously stored for this view, and that listener is detached
     * before the new one is added. As a result, rebinding the same view many times leaves exactly
     * one listener from this adapter on it.
     */
    private fun setAttachListener(view: View, listener: View.OnAttachStateChangeListener) {
        attachListeners.put(view, listener)?.let { view.removeOnAttachStateChangeListener(it) }
        view.addOnAttachStateChangeListener(listener)
    }

    /**
     * The refresh button shown with a load error binds the post again.
     */
    fun onActionClick(viewHolder: PostViewHolder, post: Post, activity: PostActivity) {
        // Notifying without a payload makes the three-argument onBindViewHolder fall through to
        // the full bind, which reruns bindPostMetadata and so retries the media load.
        notifyItemChanged(viewHolder.bindingAdapterPosition)
    }

    /**
     * A null entry maps to type 0, the subsampling layout. Animated PNGs always get type 1, the
     * GIF path, and every other post's type comes from MediaTypes based on post.file's count.
     * onCreateViewHolder and bindMedia both branch on these numbers, so all three must stay in
     * step.
     */
    override fun getItemViewType(position: Int): Int {
        val post = posts[position] ?: return 0
        return if (post.animatedPng) 1 else MediaTypes.viewTypeOf(post.file.count)
    }

    /**
     * Every item is the shared post layout with a media-specific layout inflated into its
     * contentFrame. Inflating with attachToRoot set to true returns contentFrame; its rootView is
     * the detached outer container, so each holder wraps the whole item. A type outside 0 to 2
     * gets the image layout with a plain PostViewHolder, and bindMedia returns early for it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val container = inflater.inflate(R.layout.adapter_post_item, parent, false) as ViewGroup
        val layoutId = when (viewType) {
            1 -> R.layout.adapter_post_item_gif
            2 -> R.layout.adapter_post_item_video
            else -> R.layout.adapter_post_item_image
        }
        val rootView = inflater.inflate(layoutId, container.findViewById<FrameLayout>(R.id.contentFrame), true).rootView as ViewGroup
        return when (viewType) {
            0 -> SubsamplingViewHolder(rootView)
            1 -> GifViewHolder(rootView)
            2 -> VideoViewHolder(rootView)
            else -> PostViewHolder(rootView)
        }
    }

    /**
     * The hide-score preference is read on every call. This method only hides the four views and
     * never sets any of them back to visible.
     */
    fun bindScore(upScore: Int, downScore: Int, viewHolder: PostViewHolder) {
        viewHolder.scoreUpText.text = upScore.toString()
        val scoreDownText = viewHolder.scoreDownText
        scoreDownText.text = downScore.toString()
        if (settings.getPrefs().getBoolean("post_hide_score", false)) {
            viewHolder.scoreUpText.visibility = View.GONE
            scoreDownText.visibility = View.GONE
            viewHolder.scoreUpImage.visibility = View.GONE
            viewHolder.downInfoImage.visibility = View.GONE
        }
    }

    /**
     * expanded guards against a second download for the same binding: the first call sets it, and
     * later calls return until onViewRecycled clears it. The task is kept in videoController so
     * that onViewRecycled can mark it as cancelled, and it runs on its own thread. The listener is
     * created before the guard and captures the holder's position at call time.
     */
    fun startDownloadTask(activity: base.BaseActivity, viewHolder: PostViewHolder, post: Post) {
        val itemPosition = viewHolder.bindingAdapterPosition
        val downloadListener = DownloadListener(itemPosition, this, viewHolder, activity)
        if (viewHolder.expanded) return
        viewHolder.expanded = true
        viewHolder.videoController = ImageDownloadTask(activity, viewHolder, post, settings, downloadListener)
        Thread(viewHolder.videoController).start()
    }

    @Suppress("UNCHECKED_CAST")
    fun bindMedia(viewHolder: PostViewHolder, post: Post, activity: base.BaseActivity, fromFullscreenToggle: Boolean) {
        val viewType = viewHolder.itemViewType
        if (viewType != 0) {
            if (viewType != 1) {
                if (viewType != 2) return
                val videoHolder = viewHolder as VideoViewHolder
                val gestureFrame = videoHolder.fullscreenClickFrame
                val fullscreenButton = videoHolder.fullscreenRightImage
                // Until play is pressed, only the thumbnail and the play icon are visible and the
                // video view stays gone. The thumbnail is loaded from post.getSample().
                gestureFrame.setOnClickListener(MediaClickListener(this, 2))
                val playButton = videoHolder.playImage
                playButton.visibility = View.VISIBLE
                val thumbImage = videoHolder.thumbImage
                thumbImage.visibility = View.VISIBLE
                videoHolder.videoView.visibility = View.GONE
                sizeVideoLayout(post, videoHolder, activity)
                (com.bumptech.glide.c_2.b(activity).b(activity).r(post.getSample().c as String?).c() as com.bumptech.glide.n_2<*>)
                    .I(thumbImage)
                // Two VideoPlayerClickListener constructors are used here, told apart by argument
                // order: one serves the play button, and the other is shared by the fullscreen and
                // mute buttons.
                playButton.setOnClickListener(VideoPlayerClickListener(this, videoHolder, activity, post))
                val playerClickListener = VideoPlayerClickListener(this, videoHolder, post, activity)
                val muteButton = videoHolder.unmuteButton
                val landscapeMode = isLandscape
                // In landscape only the fullscreen button is shown and wired; in portrait only the
                // mute button is.
                muteButton.visibility = if (landscapeMode) View.GONE else View.VISIBLE
                fullscreenButton.visibility = if (landscapeMode) View.VISIBLE else View.GONE
                if (landscapeMode) {
                    fullscreenButton.setOnClickListener(playerClickListener)
                    muteButton.setOnClickListener(null)
                } else {
                    fullscreenButton.setOnClickListener(null)
                    muteButton.setOnClickListener(playerClickListener)
                }
                return
            }
            // Without a cached file, the preview is shown together with the progress bar and the
            // description panel while startDownloadTask fetches the full file. PreviewLoadCallback
            // gets the preview load and the position captured here. With a cached file, the
            // preview is hidden and cleared, and gifView shows the file.
            val gifViewHolder = viewHolder as GifViewHolder
            val pos = gifViewHolder.bindingAdapterPosition
            val descPanel = gifViewHolder.descriptionPanel
            val progress = gifViewHolder.progressBar
            val gifView = gifViewHolder.gifView
            val cachedFile = ImageDownloadTask.getCachedFile(post, activity)
            val postImage = gifViewHolder.previewImage
            postImage.visibility = View.VISIBLE
            // Clearing the drawable stops a recycled holder from showing the previous post's
            // preview. A fullscreen toggle keeps the drawable so the image does not blank out.
            if (!fromFullscreenToggle) {
                postImage.setImageDrawable(null)
            }
            if (cachedFile == null) {
                progress.visibility = View.VISIBLE
                descPanel.visibility = View.VISIBLE
            } else {
                progress.visibility = View.GONE
                descPanel.visibility = View.GONE
            }
            gifView.visibility = View.GONE
            postImage.setOnClickListener(MediaClickListener(this, 0))
            // The long click listeners are tagged 0 for the preview and 1 for the animated view,
            // matching MediaClickListener modes 0 and 1 on the same two views.
            postImage.setOnLongClickListener(LongClickHandler(this, activity, gifViewHolder, 0))
            gifView.setOnLongClickListener(LongClickHandler(this, activity, gifViewHolder, 1))
            gifView.setOnClickListener(MediaClickListener(this, 1))
            if (cachedFile == null) {
                startDownloadTask(activity, gifViewHolder, post)
                ((com.bumptech.glide.c_2.b(activity).c(activity)
                    .q(j7.j_2(post.preview.c as String?, glideHeaders)).F_2(requestOptions).i() as com.bumptech.glide.n_2<Drawable>)
                    .d() as com.bumptech.glide.n_2<Drawable>)
                    .K(PreviewLoadCallback(this, gifViewHolder, pos, activity))
                    .I(postImage)
                return
            }
            postImage.visibility = View.GONE
            postImage.setImageDrawable(null)
            gifView.visibility = View.VISIBLE
            // Animated PNGs are decoded directly from the cached file's path rather than through
            // imageLoader.
            if (post.animatedPng) {
                gifView.setImageDrawable(d8.a_2(h9.a_2(cachedFile.path)))
                return
            }
            // The request builder from imageLoader is given the cached file and the adapter's
            // headers, and then gifView as its target.
            val fileRequest = imageLoader.requestBuilder as r6.i_2
            fileRequest.c = cachedFile
            fileRequest.f = headers.d()
            val targetRequest = imageLoader.requestBuilder as r6.i_2
            targetRequest.d = t6.a_2(gifView)
            targetRequest.k = null
            targetRequest.l = null
            targetRequest.m = null
            val imageLoaderHolder = imageLoader.loaderHolder as p6.c_2
            val appContext = imageLoader.context as PostActivity
            // The animated image loader is built once and kept in the holder
            if (imageLoaderHolder.a == null) {
                val builder = h6.d_2(appContext)
                val crossfade = v6.a_2(100)
                val defaults = builder.b
                builder.b = r6.c_2(
                    defaults.a, defaults.b, defaults.c, defaults.d, crossfade, defaults.f, defaults.g,
                    defaults.h, defaults.i, defaults.j, defaults.k, defaults.l, defaults.m, defaults.n, defaults.o
                )
                // The HTTP client for this loader follows the app's proxy setting. If a proxy is
                // configured, DispatchTask(17, ...) runs on a separate thread, and join blocks the
                // current thread until it finishes. If not, the process-wide default Authenticator
                // is cleared and Proxy.NO_PROXY is handed to the builder.
                val clientBuilder = OkHttpClient.Builder()
                val proxyInfo = AppPreferences(appContext).getProxyConfig()
                if (proxyInfo != null) {
                    val proxyThread = Thread(DispatchTask(17, proxyInfo, clientBuilder))
                    proxyThread.start()
                    proxyThread.join()
                } else {
                    Authenticator.setDefault(null)
                    clientBuilder.a(Proxy.NO_PROXY)
                }
                builder.c = tf.d_2(OkHttpClient(clientBuilder))
                val interceptors = ArrayList<Any>()
                val mappers = ArrayList<Any>()
                val keyers = ArrayList<Any>()
                val fetcherFactories = ArrayList<Any>()
                val decoderFactories = ArrayList<Any>()
                // On API 28 and above, a different decoder factory is registered than on older
                // releases. Only the decoder list gets an entry; the other four lists stay empty.
                if (Build.VERSION.SDK_INT >= 28) {
                    decoderFactories.add(i6.u_2())
                } else {
                    decoderFactories.add(i6.s_2())
                }
                builder.d = h6.a_2(
                    com.bumptech.glide.e_2.A(interceptors),
                    com.bumptech.glide.e_2.A(mappers),
                    com.bumptech.glide.e_2.A(keyers),
                    com.bumptech.glide.e_2.A(fetcherFactories),
                    com.bumptech.glide.e_2.A(decoderFactories)
                )
                val defaultOptions = builder.b
                val memoryCacheLazy = yh.j_2.p(h6.c_2(builder, 0))
                val diskCacheLazy = yh.j_2.p(h6.c_2(builder, 1))
                val callFactoryLazy = builder.c ?: yh.j_2.p(e.n_2(4))
                var componentSet = builder.d
                if (componentSet == null) {
                    val emptyComponents = uf.u_2.a
                    componentSet = h6.a_2(emptyComponents, emptyComponents, emptyComponents, emptyComponents, emptyComponents)
                }
                val loaderOptions = builder.e
                val loaderContext = builder.a
                imageLoaderHolder.a = h6.h_2(loaderContext, defaultOptions, memoryCacheLazy, diskCacheLazy, callFactoryLazy, componentSet, loaderOptions)
            }
            imageLoaderHolder.a.b(targetRequest.a())
            return
        }

        // Both views get a height that keeps post.file's ratio at full screen width. For example,
        // a width of 1080 with a = 2000 and b = 3000 gives 1620 px. In fullscreen these heights
        // are skipped, and applyFullscreenLayout's match-parent params take over.
        val subsampledHolder = viewHolder as SubsamplingViewHolder
        val bitmapView = subsampledHolder.previewImage
        val subsampledView = subsampledHolder.subsampledView
        val dimensions = post.file
        val scaledHeight = activity.resources.displayMetrics.widthPixels.toDouble() / (dimensions.a + 0.0) * dimensions.b
        val targetHeight = scaledHeight.toInt()
        if (!fullscreen) {
            subsampledView.layoutParams.height = targetHeight
            bitmapView.layoutParams.height = targetHeight
        }
        val descPanel = subsampledHolder.descriptionPanel
        val progress = subsampledHolder.progressBar
        subsampledView.visibility = View.GONE
        // The subsampling view will not zoom past six times the source size.
        subsampledView.setMaxScale(6f)
        subsampledView.setOnStateChangedListener(ScaleStateListener(this, subsampledHolder))
        val pos = subsampledHolder.bindingAdapterPosition
        // When loadHq is off, no cached file is looked up and no download starts, so the sample
        // bitmap is shown without the progress bar. When it is on and the file is missing,
        // progress shows while startDownloadTask fetches the file.
        val loadingState = loadHq
        val hqFile = if (loadingState) ImageDownloadTask.getCachedFile(post, activity) else null
        if (!fromFullscreenToggle) {
            // INVISIBLE, unlike GONE, keeps the view's space in the layout while the new image
            // loads.
            bitmapView.visibility = View.INVISIBLE
            bitmapView.setImageDrawable(null)
        }
        if (hqFile == null && loadingState) {
            progress.visibility = View.VISIBLE
            descPanel.visibility = View.VISIBLE
        } else {
            progress.visibility = View.GONE
            descPanel.visibility = View.GONE
        }
        bitmapView.setOnClickListener(MediaClickListener(this, 3))
        subsampledView.setOnClickListener(MediaClickListener(this, 4))
        // EnumOrdinals turns postQuality into the index for dpiBuckets. Any result outside 0 to 2
        // would throw ArrayIndexOutOfBoundsException.
        val dpiIndex = EnumOrdinals.ordinal(postQuality)
        subsampledView.setMinimumTileDpi(dpiBuckets[dpiIndex])
        // PostLongClickListener is tagged 0 for the bitmap view and 1 for the subsampled view.
        bitmapView.setOnLongClickListener(PostLongClickListener(0, this, subsampledHolder, activity))
        subsampledView.setOnLongClickListener(PostLongClickListener(1, this, subsampledHolder, activity))
        if (hqFile == null) {
            if (loadingState) {
                startDownloadTask(activity, subsampledHolder, post)
            }
            if (!fullscreen) {
                bitmapView.layoutParams.height = targetHeight
            }
            bitmapView.visibility = View.VISIBLE
            // The sample image loads into the bitmap view. ImageLoadCallback gets the captured
            // position and whether this bind came from a fullscreen toggle.
            com.bumptech.glide.c_2.b(activity).c(activity)
                .q(j7.j_2(post.getSample().c as String?, glideHeaders))
                .K(ImageLoadCallback(this, subsampledHolder, pos, activity, fromFullscreenToggle))
                .I(bitmapView)
        } else {
            if (!fullscreen) {
                subsampledView.layoutParams.height = targetHeight
            }
            subsampledView.visibility = View.VISIBLE
            // When the high-quality file is cached, the subsampling view decodes it straight from
            // disk through a file Uri, and ImageEventListener receives its image events.
            subsampledView.setOnImageEventListener(ImageEventListener(pos, this, subsampledHolder, activity))
            subsampledView.setImage(ImageSource.uri(Uri.fromFile(hqFile)))
        }
    }

    /**
     * Visits every stored player, skips null entries, and casts each remaining one before making
     * the same two calls on it.
     */
    fun pauseAllPlayers() {
        for (player in players.values) {
            if (player != null) {
                val playerImpl = player as m2.f0_2
                playerImpl.f0()
                playerImpl.c0(1, false)
            }
        }
    }

    /**
     * Clears expanded so that the next bind can start a download, and flags any running download
     * task as cancelled instead of interrupting its thread. A zoomable view is recycled, which
     * releases its bitmap. A video view loses its player, and the player's map entry is removed
     * only while the holder still has a non-negative position. The image requests on the shared
     * and type-specific views are then cleared, unless the activity is finishing or destroyed.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val postHolder = holder as PostViewHolder
        postHolder.expanded = false
        val downloadTask = postHolder.videoController
        if (downloadTask != null) {
            downloadTask.cancelled = true
            postHolder.videoController = null
        }
        val subsampledHolder = postHolder is SubsamplingViewHolder
        if (subsampledHolder) {
            val subsampledView = (postHolder as SubsamplingViewHolder).subsampledView
            subsampledView.recycle()
        } else if (postHolder is VideoViewHolder) {
            val position = postHolder.bindingAdapterPosition
            postHolder.videoView.player = null
            if (position >= 0) {
                val player = players.remove(position)
                if (player != null) {
                    (player as m2.f0_2).N()
                }
            }
        }
        // !! throws if the activity has already been collected. A finishing or destroyed activity
        // skips the clearing calls below.
        val context = activityRef.get()!!
        if (context.isFinishing || context.isDestroyed) return
        val glide = com.bumptech.glide.c_2.b(context).c(context)
        glide.n(com.bumptech.glide.o_2(postHolder.previewImage))
        val topPreviewGlide = com.bumptech.glide.c_2.b(context).c(context)
        topPreviewGlide.n(com.bumptech.glide.o_2(postHolder.topPreviewImage))
        val blurredGlide = com.bumptech.glide.c_2.b(context).c(context)
        blurredGlide.n(com.bumptech.glide.o_2(postHolder.blurredBackgroundImage))
        if (subsampledHolder) {
            val subsampledGlide = com.bumptech.glide.c_2.b(context).c(context)
            subsampledGlide.n(com.bumptech.glide.o_2((postHolder as SubsamplingViewHolder).subsampledView))
        } else if (postHolder is GifViewHolder) {
            val gifGlide = com.bumptech.glide.c_2.b(context).c(context)
            gifGlide.n(com.bumptech.glide.o_2(postHolder.gifView))
        }
    }

    override fun getItemCount(): Int {
        return posts.size
    }

    @Suppress("UNCHECKED_CAST")
    fun bindPostContent(viewHolder: PostViewHolder, post: Post, activity: PostActivity) {
        // With the data saver on, a post that is not yet cached gets no media at all. SFW-only
        // mode rejects any rating other than "s", compared case-insensitively, and shows an error
        // instead. Otherwise the media is bound, and the blurred background and the top preview
        // load from the sample URL for zoomable holders and from the preview URL for all other
        // holders.
        if (!dataSaver || post.cached) {
            if (sfwOnly && !post.rating.equals("s", ignoreCase = true)) {
                showError(viewHolder, true, activity.getString(R.string.post_error_not_sfw), activity)
                return
            }
            showError(viewHolder, false, null, activity)
            val previewView = viewHolder.topPreviewImage
            bindMedia(viewHolder, post, activity, false)
            previewView.visibility = View.INVISIBLE
            previewView.setImageDrawable(null)
            val imageUrl = if (viewHolder is SubsamplingViewHolder) {
                post.getSample().c as String?
            } else {
                post.preview.c as String?
            }
            // The blurred background loads only on API 35 and above, which matches
            // bindPostMetadata showing the system bar spacer only there.
            if (Build.VERSION.SDK_INT >= 35) {
                val blurredGlide = com.bumptech.glide.c_2.b(activity).c(activity)
                    .q(j7.j_2(imageUrl, glideHeaders))
                    .i() as com.bumptech.glide.n_2<Drawable>
                blurredGlide.F_2(v7.f_2().z(rf.a_2(), true) as v7.f_2)
                    .I(viewHolder.blurredBackgroundImage)
            }
            viewHolder.systemBarSpacer.setOnTouchListener(u8_2(2))
            if (topPreview) {
                previewView.visibility = View.INVISIBLE
                // The top preview fades between alpha 0 and 0.6 over 300 ms, and fillAfter keeps
                // the final alpha once each animation ends. ScrollVisibilityListener receives both
                // animations, the fade-out first and the fade-in second.
                val fadeInAnimation = AlphaAnimation(0f, 0.6f)
                val fadeOutAnimation = AlphaAnimation(0.6f, 0f)
                fadeInAnimation.duration = 300L
                fadeOutAnimation.duration = 300L
                fadeInAnimation.fillAfter = true
                fadeOutAnimation.fillAfter = true
                viewHolder.scrollView.setOnScrollChangeListener(ScrollVisibilityListener(viewHolder, activity, post, fadeOutAnimation, fadeInAnimation))
                val previewGlide = com.bumptech.glide.c_2.b(activity).c(activity)
                    .q(j7.j_2(imageUrl, glideHeaders))
                    .c() as com.bumptech.glide.n_2<Drawable>
                val transitionOptions = o7.b_2()
                transitionOptions.a = e2.a_2(600, 20)
                previewGlide.P(transitionOptions).I(previewView)
            }
        }
    }

    /**
     * Performs a full bind. It resets the scroll, progress and error left by any earlier post,
     * then chooses between the deleted error, the content, or the login error. It rebuilds the
     * text, counts, rating, relations, listeners and insets handling, and it ends with the
     * description state and applyFullscreenLayout so a rebound holder matches the current mode.
     */
    private fun bindPostMetadata(viewHolder: PostViewHolder, post: Post, activity: PostActivity) {
        val flags = post.flags
        val description = post.description
        val scrollView = viewHolder.scrollView
        val progressBar = viewHolder.progressBar
        val topPreviewImage = viewHolder.topPreviewImage
        val buttonsBar = viewHolder.buttonsBar
        val commentsButton = viewHolder.commentsButton
        val downvoteButton = viewHolder.downvoteButton
        val upvoteButton = viewHolder.upvoteButton
        val detailsHeader = viewHolder.detailsHeader
        val tagsHeader = viewHolder.tagsHeader
        val favouriteButton = viewHolder.favouriteButton
        val descriptionText = viewHolder.descriptionText
        val systemBarSpacer = viewHolder.systemBarSpacer

        scrollView.scrollTo(0, 0)
        progressBar.progress = 0
        showError(viewHolder, false, null, activity)

        // Hides the media view for the holder's type so the previous post's content is not visible
        // while the new one loads. GIF views also drop their drawable.
        when (viewHolder) {
            is SubsamplingViewHolder -> viewHolder.subsampledView.visibility = View.GONE
            is GifViewHolder -> {
                viewHolder.gifView.visibility = View.GONE
                viewHolder.gifView.setImageDrawable(null)
            }
            is VideoViewHolder -> {
                viewHolder.descriptionPanel.visibility = View.GONE
                progressBar.visibility = View.GONE
            }
        }

        // Deleted posts take precedence over everything else. A sample URL that is null or does
        // not start with "http" (which covers https) is treated as needing a login.
        val previewUrl = post.getSample().c as String?
        if (post.flags.deleted) {
            showError(viewHolder, true, activity.getString(R.string.post_error_deleted), activity)
        } else if (previewUrl != null && previewUrl.startsWith("http")) {
            bindPostContent(viewHolder, post, activity)
        } else {
            showError(viewHolder, true, activity.getString(R.string.post_error_not_logged_in), activity)
        }

        // The tag and detail layouts are emptied and their arrows reset before the toggle
        // listeners are attached. The two TagsToggleListener constructors differ only in argument
        // order.
        viewHolder.tagsTitleText.text = activity.getString(R.string.tags)
        viewHolder.tagsLayout.removeAllViews()
        viewHolder.tagsExpandImage.rotation = 0f
        tagsHeader.setOnClickListener(TagsToggleListener(this, viewHolder, post, activity))

        viewHolder.detailsLayout.removeAllViews()
        viewHolder.detailsExpandImage.rotation = 0f
        detailsHeader.setOnClickListener(TagsToggleListener(this, viewHolder, activity, post))

        if (description != null && description.isNotEmpty()) {
            // Non-empty descriptions are formatted by markdownParser, and LinkMovementMethod makes
            // the links in the result clickable. A null or empty description hides the text view.
            descriptionText.text = markdownParser.format(description)
            descriptionText.movementMethod = LinkMovementMethod.getInstance()
            descriptionText.visibility = View.VISIBLE
        } else {
            descriptionText.text = null
            descriptionText.visibility = View.GONE
        }

        // Artists are joined with ", " in the same way join does it, so two artists give "first,
        // second" and none gives an empty string.
        val artistBuilder = StringBuilder()
        val artistTags = post.tags.artists as AbstractList<*>
        val artistIterator = artistTags.iterator()
        while (artistIterator.hasNext()) {
            artistBuilder.append(artistIterator.next() as String?)
            if (artistIterator.hasNext()) {
                artistBuilder.append(", ")
            }
        }
        viewHolder.artistText.text = artistBuilder.toString()

        viewHolder.postIdText.text = activity.getString(R.string.post_item_id, post.postId)
        viewHolder.favCountText.text = post.favCount.toString()
        val score = post.score
        bindScore(score.up, score.down, viewHolder)

        val rating = post.rating
        // Exactly one rating label shows for "e", "q" or "s", and any other value hides all three.
        // This comparison is case-sensitive, unlike the SFW check in bindPostContent.
        viewHolder.ratingExplicitText.visibility = if (rating == "e") View.VISIBLE else View.GONE
        viewHolder.ratingQuestionableText.visibility = if (rating == "q") View.VISIBLE else View.GONE
        viewHolder.ratingSafeText.visibility = if (rating == "s") View.VISIBLE else View.GONE

        // The position is passed one-based together with the list size, so the first of 40 items
        // is formatted with 1 and 40.
        viewHolder.positionText.text = activity.getString(R.string.post_item_pos, viewHolder.bindingAdapterPosition + 1, posts.size)
        viewHolder.commentText.visibility = if (post.commentCount > 0) View.VISIBLE else View.GONE
        viewHolder.commentNotificationText.visibility = if (post.commentCount > 0) View.VISIBLE else View.GONE

        val detailsPanel = viewHolder.relationsPanel
        val parentButton = viewHolder.parentButton
        val childrenButton = viewHolder.childrenButton
        val poolButton = viewHolder.poolButton
        // The button icons come from the post's stored state: favorited for favourite, visible for
        // upvote, and checked for downvote.
        setFavoriteButton(favouriteButton, post.favorited)
        setUpvoteButton(upvoteButton, post.visible)
        setDownvoteButton(downvoteButton, post.checked)
        val relationships = post.relationships
        val poolList = post.pools

        commentsButton.isEnabled = !hideComments
        commentsButton.visibility = if (hideComments) View.GONE else View.VISIBLE

        val hasChildren = relationships.hasChildren()
        val parentId = relationships.parentId
        // The relations panel shows only when the post has children, a parent id of 0 or more, or
        // at least one pool. Inside it, each button with nothing to show is disabled and has empty
        // text.
        if (!hasChildren && parentId < 0 && poolList.isEmpty()) {
            detailsPanel.visibility = View.GONE
        } else {
            detailsPanel.visibility = View.VISIBLE
            if (!poolList.isEmpty()) {
                poolButton.text = activity.resources.getQuantityString(R.plurals.post_details_pools, poolList.size, post.getPoolsText())
                poolButton.isEnabled = true
                poolButton.setOnClickListener(ya_2(poolList, activity, post, viewHolder, 1))
            } else {
                poolButton.isEnabled = false
                poolButton.text = ""
            }

            if (relationships.hasChildren()) {
                val children = relationships.children as LinkedList<*>
                // Child ids are joined for the plural string; for example, ids 5 and 9 give "5, 9"
                // with a quantity of 2.
                childrenButton.text = activity.resources.getQuantityString(R.plurals.post_details_children, children.size, join(children))
                childrenButton.isEnabled = true
                childrenButton.setOnClickListener(ItemClickListener(this, children, activity, viewHolder))
            } else {
                childrenButton.text = ""
                childrenButton.isEnabled = false
            }

            if (parentId >= 0) {
                parentButton.text = activity.getString(R.string.post_details_parent, parentId.toString())
                parentButton.isEnabled = true
                parentButton.setOnClickListener(ClickHandler(9, activity, relationships))
            } else {
                parentButton.text = ""
                parentButton.isEnabled = false
            }
        }

        x0.d0_2.k(buttonsBar, AuthHelper(1))
        x0.d0_2.k(topPreviewImage, PostCallback(activity, 2))
        if (Build.VERSION.SDK_INT >= 35) {
            systemBarSpacer.visibility = View.VISIBLE
            x0.d0_2.k(systemBarSpacer, AuthHelper(2))
            // Attach listeners go through setAttachListener, so repeated binds of the same view
            // replace them rather than stack them. The spacer gets a listener only on API 35 and
            // above.
            setAttachListener(systemBarSpacer, AttachStateListener(0))
        } else {
            systemBarSpacer.visibility = View.GONE
        }
        setAttachListener(buttonsBar, AttachStateListener(1))
        setAttachListener(topPreviewImage, AttachStateListener(2))

        val actionContext = ActionContext(this, 18)
        val actionGoLeftFrame1 = viewHolder.goLeftFrame1
        val actionGoRightFrame2 = viewHolder.goRightFrame2
        val actionGoRightFrame1 = viewHolder.goRightFrame1
        val actionGoLeftFrame2 = viewHolder.goLeftFrame2
        val actionContentHolder = viewHolder.descriptionMoreLayout
        val actionDescriptionMoreText = viewHolder.descriptionMoreText
        // Favourite uses one ActionClickListener3 constructor. Upvote and downvote share another
        // one and are told apart by 1 and 2.
        favouriteButton.setOnClickListener(ActionClickListener3(this, post, actionContext, viewHolder))
        favouriteButton.setOnLongClickListener(FavLongClickListener(this, post, actionContext, viewHolder))
        upvoteButton.setOnClickListener(ActionClickListener3(this, viewHolder, actionContext, post, 1))
        downvoteButton.setOnClickListener(ActionClickListener3(this, viewHolder, actionContext, post, 2))
        viewHolder.downloadButton.setOnClickListener(PostActionClickListener(this, post, activity, viewHolder))
        if (!hideComments) {
            commentsButton.setOnClickListener(ItemClickListener(4, this, activity, post))
        }
        viewHolder.moreButton.setOnClickListener(PostActionClickListener(this, activity, viewHolder, post))
        viewHolder.refreshButton.setOnClickListener(PostActionClickListener(this, viewHolder, post, activity))

        val expandClickListener = ClickHandler(this, viewHolder, activity)
        // A description longer than 120 characters gets the more/less toggle, first labelled
        // "less" with the arrow at 180 degrees. setDescriptionExpanded at the end of this method
        // then sets the actual state from the preference. Shorter descriptions hide the toggle.
        if (description != null && description.length > 120) {
            actionDescriptionMoreText.visibility = View.VISIBLE
            actionContentHolder.visibility = View.VISIBLE
            actionDescriptionMoreText.text = activity.getString(R.string.post_desc_less)
            actionDescriptionMoreText.setOnClickListener(expandClickListener)
            viewHolder.expandImage.rotation = 180f
            actionContentHolder.setOnClickListener(expandClickListener)
        } else {
            actionDescriptionMoreText.visibility = View.GONE
            actionContentHolder.visibility = View.GONE
        }

        // With edge navigation off, the listeners are removed and the four frames are also made
        // non-clickable, because setOnClickListener(null) still marks a view as clickable.
        if (edgeNavigation) {
            actionGoLeftFrame2.setOnClickListener(NavClickListener(activity, 2))
            actionGoRightFrame1.setOnClickListener(NavClickListener(activity, 3))
            actionGoRightFrame2.setOnClickListener(NavClickListener(activity, 4))
            actionGoLeftFrame1.setOnClickListener(NavClickListener(activity, 5))
        } else {
            actionGoLeftFrame2.setOnClickListener(null)
            actionGoRightFrame1.setOnClickListener(null)
            actionGoRightFrame2.setOnClickListener(null)
            actionGoLeftFrame1.setOnClickListener(null)
            actionGoLeftFrame2.isClickable = false
            actionGoRightFrame1.isClickable = false
            actionGoRightFrame2.isClickable = false
            actionGoLeftFrame1.isClickable = false
        }

        viewHolder.pendingAction = null
        // performClick runs the toggle listeners set above, which expand the tags and details
        // after their layouts were cleared. This must come after those listeners are set, or the
        // previous binding's listeners would run.
        if (expandTags) {
            tagsHeader.performClick()
            detailsHeader.performClick()
        }

        setDescriptionExpanded(viewHolder, activity, expandDescription)
        applyFullscreenLayout(viewHolder)
    }

    /**
     * A null post or a collected, finishing or destroyed activity leaves the holder showing
     * whatever it showed before.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val postHolder = viewHolder as PostViewHolder
        val post = posts[position]
        val activity = activityRef.get()
        if (activity != null && !activity.isFinishing && !activity.isDestroyed && post != null) {
            bindPostMetadata(postHolder, post, activity)
        }
    }

    /**
     * Payload binds update a holder in place. ActionResult payloads carry a finished favourite or
     * vote request. A Boolean payload of true comes from setFullscreen, and false resets a video
     * holder to its thumbnail. An empty payload list falls back to the full bind.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val postHolder = viewHolder as PostViewHolder
        if (payloads.isNotEmpty()) {
            val activity = activityRef.get()
            if (activity == null || activity.isFinishing || activity.isDestroyed) return
            for (payload in payloads) {
                if (payload is ActionResult) {
                    val response = payload.response
                    val requestType = payload.request
                    val post = payload.post
                    when (response.code) {
                        // 200, 201 and 204 count as success, and 423 is accepted as well. For a
                        // favourite add, 423 means the post was already favourited: favorited is
                        // set to true but the count is not raised.
                        201, 200, 204, 423 -> when {
                            requestType is FavoriteAddRequest || requestType is FavoriteRemoveRequest -> {
                                if (requestType is FavoriteAddRequest) {
                                    if (response.code == 423) {
                                        showSnackbar(postHolder, activity.getString(R.string.action_favourite_already_added))
                                    } else {
                                        showSnackbar(postHolder, activity.getString(R.string.action_favourite_added))
                                        post.favCount = post.favCount + 1
                                    }
                                    post.favorited = true
                                } else {
                                    showSnackbar(postHolder, activity.getString(R.string.action_favourite_removed))
                                    // Removal lowers favCount by one, with no lower bound.
                                    post.favCount = post.favCount - 1
                                    post.favorited = false
                                }
                                postHolder.favCountText.text = post.favCount.toString()
                                val currentScore = post.score
                                bindScore(currentScore.up, currentScore.down, postHolder)
                                // The icon follows the request type, not the response code, so an
                                // add answered with 423 still shows the filled icon.
                                setFavoriteButton(postHolder.favouriteButton, requestType is FavoriteAddRequest)
                            }
                            requestType is UpvoteRequest || requestType is DownvoteRequest -> {
                                val responseBody = response.body
                                if (responseBody != null) {
                                    // From the result built from the response body and request, a
                                    // value of 1 or 5 in its a fills the upvote icon, 2 or 6 fills
                                    // the downvote icon, and any other value leaves both unfilled.
                                    // The stored score is replaced, so later full binds show the
                                    // new numbers.
                                    val voteResult = y1_2(responseBody, requestType, true)
                                    val scoreValue = voteResult.a
                                    setUpvoteButton(postHolder.upvoteButton, scoreValue == 1 || scoreValue == 5)
                                    setDownvoteButton(postHolder.downvoteButton, scoreValue == 2 || scoreValue == 6)
                                    val upScore = voteResult.c
                                    val downScore = voteResult.d
                                    post.score = Score(upScore, downScore, voteResult.b)
                                    bindScore(upScore, downScore, postHolder)
                                    // EnumOrdinals maps the same value to one of six messages; any
                                    // other ordinal shows no snackbar.
                                    when (EnumOrdinals.ordinal(scoreValue)) {
                                        0 -> showSnackbar(postHolder, activity.getString(R.string.action_voted_up))
                                        1 -> showSnackbar(postHolder, activity.getString(R.string.action_voted_down))
                                        2 -> showSnackbar(postHolder, activity.getString(R.string.action_voted_removed_up))
                                        3 -> showSnackbar(postHolder, activity.getString(R.string.action_voted_removed_down))
                                        4 -> showSnackbar(postHolder, activity.getString(R.string.action_voted_up_already))
                                        5 -> showSnackbar(postHolder, activity.getString(R.string.action_voted_down_already))
                                    }
                                }
                            }
                        }
                        // 401 and 403 show a login prompt with a login action. All three buttons
                        // are reset to enabled and unfilled, whatever the post's stored state.
                        403, 401 -> {
                            val messageText = activity.getString(R.string.action_forbidden)
                            val actionLabel = activity.getString(R.string.login)
                            val snackbar = notices.Notice.i(postHolder.snackbarLayout, messageText, 0)
                            snackbar.j(actionLabel, LoginClickListener(activity, 3))
                            snackbar.k()
                            setFavoriteButton(postHolder.favouriteButton, false)
                            setDownvoteButton(postHolder.downvoteButton, false)
                            setUpvoteButton(postHolder.upvoteButton, false)
                        }
                        else -> {
                            showSnackbar(postHolder, activity.getString(R.string.action_unknown, response.code, response.message))
                            setFavoriteButton(postHolder.favouriteButton, false)
                            setDownvoteButton(postHolder.downvoteButton, false)
                            setUpvoteButton(postHolder.upvoteButton, false)
                        }
                    }
                } else if (payload is Boolean) {
                    // false on a video holder brings back the thumbnail and the play icon and
                    // detaches the player from the view. true re-applies the fullscreen or normal
                    // layout.
                    if (!payload && postHolder is VideoViewHolder) {
                        val videoHolder = postHolder
                        val videoView = videoHolder.videoView
                        videoHolder.playImage.visibility = View.VISIBLE
                        videoView.visibility = View.GONE
                        videoHolder.thumbImage.visibility = View.VISIBLE
                        videoView.player = null
                    } else if (payload) {
                        applyFullscreenLayout(postHolder)
                    }
                }
            }
        } else {
            // With no payloads, the base implementation calls the two-argument onBindViewHolder.
            super.onBindViewHolder(postHolder, position, payloads)
        }
    }

    /**
     * Stores the mode and lets the user's rotation preference apply again. It then sends a TRUE
     * payload for every item, so bound holders call applyFullscreenLayout without a full rebind.
     * !! throws if the activity has been collected.
     */
    fun setFullscreen(fullscreen: Boolean) {
        this.fullscreen = fullscreen
        val activity = activityRef.get()!!
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER)
        notifyItemRangeChanged(0, posts.size, java.lang.Boolean.TRUE)
    }

    /**
     * Moves the content frame and the preview image between the fullscreen frame and their normal
     * parents. Both are detached first, because addView throws IllegalStateException for a view
     * that already has a parent. -1 is MATCH_PARENT and -2 is WRAP_CONTENT: in fullscreen the
     * views fill both ways, and in normal mode they fill the width and wrap the height.
     */
    fun applyFullscreenLayout(viewHolder: PostViewHolder) {
        val activity = activityRef.get()
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        val contentFrame = viewHolder.contentFrame
        val fullscreenFrame = viewHolder.fullscreenFrame
        val largeImage = viewHolder.previewImage
        val buttonsBar = viewHolder.buttonsBar
        val contentParent = contentFrame.parent as ViewGroup?
        val imageParent = largeImage.parent as ViewGroup?
        contentParent?.removeView(contentFrame)
        imageParent?.removeView(largeImage)
        val isVideoHolder = viewHolder is VideoViewHolder
        if (fullscreen) {
            // In fullscreen, the buttons bar stays visible only for non-video posts with
            // fullscreen controls on, at half opacity over a dark background.
            if (fullscreenControls && !isVideoHolder) {
                buttonsBar.visibility = View.VISIBLE
                buttonsBar.alpha = 0.5f
                buttonsBar.setBackgroundColor(activity.resources.getColor(R.color.colorBlack10))
            } else {
                buttonsBar.visibility = View.GONE
            }
            fullscreenFrame.addView(largeImage)
            largeImage.layoutParams = FrameLayout.LayoutParams(-1, -1)
            fullscreenFrame.addView(contentFrame)
            contentFrame.layoutParams = FrameLayout.LayoutParams(-1, -1)
            if (viewHolder is SubsamplingViewHolder) {
                viewHolder.subsampledView.layoutParams = FrameLayout.LayoutParams(-1, -1)
            } else if (isVideoHolder) {
                val videoHolder = viewHolder as VideoViewHolder
                videoHolder.fullscreenClickFrame.layoutParams = videoHolder.fullscreenClickFrame.layoutParams.also { it.width = -1; it.height = -1 }
                // The video size is recomputed for the current orientation. The position lookup
                // and !! need the holder to be bound to a non-null post.
                sizeVideoLayout(posts[viewHolder.bindingAdapterPosition]!!, videoHolder, activity)
            } else if (viewHolder is GifViewHolder) {
                viewHolder.gifView.layoutParams = FrameLayout.LayoutParams(-1, -1)
            }
        } else {
            buttonsBar.visibility = View.VISIBLE
            buttonsBar.alpha = 0.8f
            // Normal mode restores the themed bar background. With resolveRefs set to false, the
            // attribute's data is passed on without resolving references.
            val themeValue = TypedValue()
            activity.theme.resolveAttribute(R.attr.myPostButtonsBackgroundColor, themeValue, false)
            buttonsBar.setBackgroundColor(l0.c_2.getColor(activity, themeValue.data))
            viewHolder.imageFrame.addView(largeImage)
            largeImage.layoutParams = FrameLayout.LayoutParams(-1, -2)
            viewHolder.contentContainer.addView(contentFrame)
            contentFrame.layoutParams = FrameLayout.LayoutParams(-1, -2)
            if (viewHolder is SubsamplingViewHolder) {
                viewHolder.subsampledView.layoutParams = FrameLayout.LayoutParams(-1, -2)
            } else if (isVideoHolder) {
                val videoHolder = viewHolder as VideoViewHolder
                videoHolder.fullscreenClickFrame.layoutParams = videoHolder.fullscreenClickFrame.layoutParams.also { it.width = -1; it.height = -2 }
                sizeVideoLayout(posts[viewHolder.bindingAdapterPosition]!!, videoHolder, activity)
            } else if (viewHolder is GifViewHolder) {
                viewHolder.gifView.layoutParams = FrameLayout.LayoutParams(-1, -2)
            }
        }

        fullscreenFrame.visibility = if (fullscreen) View.VISIBLE else View.GONE
        if (fullscreen) {
            // compareAndSet changes the flag only on a real transition. When many holders re-apply
            // their layout, setFocusMode is therefore called once per switch rather than once per
            // holder.
            if (fullscreenState.compareAndSet(false, true)) {
                activity.setFocusMode(true)
            }
        } else if (fullscreenState.compareAndSet(true, false)) {
            activity.setFocusMode(false)
        }
    }
}
