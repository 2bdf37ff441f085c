/*
 * Bundles several unrelated roles into one class. Each constructor fixes a numeric kind and fills
 * two untyped slots, and each method casts those slots to the types its role expects, so only the
 * methods that match the constructor used can run without a failed cast. The codec kind forwards
 * every adapter call to a MediaCodec and ties its release to loudness registration. The text kind
 * grows a single string into a pooled builder only when a second piece arrives. Other kinds act as
 * an insets listener for a pager's children, a preference-expanding click handler, a loader dump,
 * a document-permission check and a component factory.
 */
package app.dispatch2

import ae.BaseComponent
import ae.ComponentExtension
import ae.CompositeComponent

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.ImageDecoder
import android.graphics.Rect
import android.graphics.drawable.AnimatedImageDrawable
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.media.MediaFormat
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import android.provider.OpenableColumns
import android.text.TextUtils
import android.view.Surface
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelStore
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import androidx.viewpager.widget.ViewPager

import d7.h_2 as DecodeOptions

import ef.ScheduledTask

import java.io.IOException
import java.io.PrintWriter
import java.nio.ByteBuffer
import java.util.HashSet
import java.util.concurrent.ScheduledFuture

import l4.PreferenceClickListener
import l4.PreferenceListAdapter

import m7.DrawableResource
import m7.LoudnessCodecHelper

import app.ui.BufferAvailableListener

import qb.g0_2 as ImmutableItemList

import r2.CodecAdapter
import r2.FrameRenderedListenerBridge

import se.fenvefen.tws.data.db.downloads.AppDownloadsDatabase

import viewmodel.ViewModelProvider
import u0.TypefaceResult

import x0.ApplyInsetsListener
import x0.q1_2
import x0.d0_2
import y1.EmptyExtras

import y2.FrameRenderedListener

import zh.TextUtil

/**
 * Shared holder whose [first] and [second] values are interpreted according to [kind].
 */
class MultiTypeHolder : ce.Factory, ApplyInsetsListener, CodecAdapter, PreferenceClickListener {

    /**
     * Selects the role; only toString branches on it, and every other method relies on the caller
     * having used the matching constructor.
     */
    val kind: Int
    /**
     * First slot; for text it holds the single unbuffered string, for the codec kind the
     * MediaCodec, and for the document kind the Context.
     */
    @JvmField
    var first: Any? = null
    /**
     * Second slot; for text it holds the borrowed StringBuilder once more than one piece has been
     * appended, and the text readers check it before first.
     */
    @JvmField
    var second: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Stores both slots as given; the secondary constructors that delegate here pass their kind
     * and objects in this order.
     */
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Stores the two values crossed over, the first argument into second and the second into
     * first; the Boolean only distinguishes this overload.
     */
    constructor(kind: Int, first: Any?, second: Any?, flag: Boolean) {
        this.kind = kind
        this.first = second
        this.second = first
    }

    /**
     * Kind 0 pairs the database with a new counter.
     */
    constructor(database: AppDownloadsDatabase) : this(kind = 0, database, counters.Counter(7))

    /**
     * Kind 1 keeps the lifecycle owner in first and fetches the loader view model from the store
     * into second, under a key built from the class's qualified name.
     */
    constructor(lifecycleOwner: LifecycleOwner, store: ViewModelStore) {
        this.kind = 1
        this.first = lifecycleOwner
        val defaultCreationExtras = EmptyExtras.INSTANCE
        val provider = ViewModelProvider(store, a2.LoaderViewModel.FACTORY, defaultCreationExtras)
        val modelClass = a2.LoaderViewModel::class
        // Local and anonymous classes have no qualified name, so the key can't be built and
        // construction fails here.
        val canonicalName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        this.second = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName, modelClass)
    }

    /**
     * Kind 14 wraps a codec; on API 35 and later the codec is also registered with the loudness
     * helper when one is given.
     */
    constructor(codec: MediaCodec, loudnessHelper: LoudnessCodecHelper?) : this(14, codec, loudnessHelper) {
        if (Build.VERSION.SDK_INT >= 35 && loudnessHelper != null) {
            // The codec goes into the helper's set when no platform controller exists or the
            // controller accepts it; checkState receives the result of add, which is false if the
            // codec was already in the set.
            val loudness = loudnessHelper.platformController as LoudnessCodecController?
            if (loudness == null || loudness.addMediaCodec(codec)) {
                g2.Checks.checkState((loudnessHelper.mediaCodecs as HashSet<MediaCodec>).add(codec))
            }
        }
    }

    /**
     * Kind 6 records which cross-platform framework built the app: a name in first and, when a
     * version string resource exists, that version in second.
     */
    constructor(holder: holder.ContextHolder) {
        this.kind = 6
        val context = holder.context as Context

        val unityVersionResourceId = firebase.installations.CrashlyticsUtils.getResourcesIdentifier(context, "com.google.firebase.crashlytics.unity_version", "string")
        // An identifier of 0 means the resource lookup found nothing, so the asset check runs
        // instead.
        if (unityVersionResourceId != 0) {
            this.first = "Unity"
            this.second = context.resources.getString(unityVersionResourceId)
        } else {
            // The asset is only opened and closed to test that it exists; an IOException or a
            // missing asset manager counts as absent, and then both slots stay null.
            val flutterNoticesData = context.assets?.run {
                try {
                    open("flutter_assets/NOTICES.Z").use {
                        true
                    }
                } catch (e: IOException) {
                    false
                }
            } ?: false
            if (flutterNoticesData) {
                this.first = "Flutter"
            }
        }
    }

    /**
     * Kind 5 stores the task and its future; the null check runs after delegation, so it validates
     * the future but does not stop it being stored.
     */
    constructor(task: ScheduledTask, future: ScheduledFuture<*>) : this(5, task, future) {
        v5.CommonUtils.checkNotNull(future, "future")
    }

    /**
     * Kind 18 leaves first empty and keeps the video component in second.
     */
    constructor(media: y2.VideoComponent) : this(18, null, media)

    /**
     * Kind 7 stores the result of copyOf on the items, and stores the index array itself without
     * copying it.
     */
    constructor(items: qb.e0_2, indices: IntArray) : this(7, ImmutableItemList.copyOf(items), indices)

    /**
     * Kind 13 allocates one Rect that every insets pass reuses, plus the pager whose children
     * receive the insets.
     */
    constructor(viewPager: ViewPager) : this(13, Rect(), viewPager)


    /**
     * Marks the task cancelled before cancelling the future with false, so a run already in
     * progress is not interrupted.
     */
    fun cancelFuture() {
        (first as ScheduledTask).cancelled = true
        (second as ScheduledFuture<*>).cancel(false)
    }

    fun dispatchFontResult(fontResult: TypefaceResult) {
        val callback = first as app.playback.FontCallback
        if (fontResult.result != 0) {
            // A nonzero result is a failure code and goes to the failure callback; zero means a
            // typeface is available. Either way the callback is submitted to the executor held in
            // second.
            val errorReason = fontResult.result
            (second as t0.HandlerExecutor).execute { callback.onTypefaceRequestFailed(errorReason) }
        } else {
            val font = fontResult.typeface
            (second as t0.HandlerExecutor).execute {
                callback.onTypefaceRetrieved(font)
            }
        }
    }

    /**
     * True when either slot holds a value, so text that was drained back into a string still
     * counts.
     */
    fun hasContent(): Boolean {
        return second != null || first != null
    }

    /**
     * Empties the text state. For example, a 100-character builder is cleared and returned to the
     * pool, while a 10000-character one is just dropped; both end with second null, and first is
     * always nulled.
     */
    fun clearBuffer() {
        val buffer: StringBuilder? = second as StringBuilder?
        if (buffer != null) {
            // Only reasonably small builders go back to the shared pool
            if (buffer.length <= 8192) {
                buffer.delete(0, buffer.length)
                TextUtil.builderPool.release(buffer)
            }
            second = null
        }
        first = null
    }

    /**
     * Collapses the text into one string: a builder is converted, the string is stored in first
     * and the builder released, so later calls return that string without rebuilding. With nothing
     * appended it returns an empty string.
     */
    fun drainText(): String {
        val buf: StringBuilder? = second as StringBuilder?
        if (buf != null) {
            first = buf.toString()
            TextUtil.releaseBuilder(second as StringBuilder)
            second = null
            return first as String
        }
        val s: String? = first as String?
        return if (s != null) s else ""
    }

    /**
     * Appending moves through three states. When empty, first becomes the character. When a single
     * string exists, it is copied into a borrowed builder, first is cleared, and then the
     * character is added. When a builder exists, the character is appended directly. Example:
     * after appendString("ab"), appendChar('c') leaves second holding abc and first null.
     */
    fun appendChar(char: Char) {
        val c = second as StringBuilder?
        if (c != null) {
            c.append(char)
        } else {
            val s = first as String?
            if (s != null) {
                second = TextUtil.borrowBuilder()
                (second as StringBuilder).append((first as String?)!!)
                first = null
                (second as StringBuilder).append(char)
            } else {
                first = char.toString()
            }
        }
    }

    /**
     * Follows the same state transitions as appendChar for a whole string; a lone string stays in
     * first without borrowing a builder.
     */
    fun appendString(value: String) {
        val currentBuffer = second as StringBuilder?
        if (currentBuffer != null) {
            currentBuffer.append(value)
        } else {
            if (first as String? != null) {
                second = TextUtil.borrowBuilder()
                (second as StringBuilder).append((first as String?)!!)
                first = null
                (second as StringBuilder).append(value)
            } else {
                first = value
            }
        }
    }

    /**
     * Forwards with a fixed offset of 0, passing the framework crypto info taken from the sample
     * info.
     */
    override fun queueSecureInputBuffer(i: Int, info: l2.SampleCryptoInfo, presentationTimeUs: Long, i3: Int) {
        (first as MediaCodec).queueSecureInputBuffer(i, 0, info.frameworkCryptoInfo, presentationTimeUs, i3)
    }

    override fun setParameters(arguments: Bundle) {
        (first as MediaCodec).setParameters(arguments)
    }

    /**
     * The second argument is the byte count; the offset passed to the codec is always 0.
     */
    override fun queueInputBuffer(inputBufferId: Int, i2: Int, presentationTimeUs: Long, i4: Int) {
        (first as MediaCodec).queueInputBuffer(inputBufferId, 0, i2, presentationTimeUs, i4)
    }

    /**
     * Returns the buffer to the codec without rendering it to the surface.
     */
    override fun discardOutputBuffer(outputBufferId: Int) {
        (first as MediaCodec).releaseOutputBuffer(outputBufferId, false)
    }

    /**
     * The listener is wrapped in a bridge that also receives this adapter before it is handed to
     * the codec together with the handler.
     */
    override fun setOnFrameRenderedListener(listener: FrameRenderedListener, handler: Handler) {
        (first as MediaCodec).setOnFrameRenderedListener(
            FrameRenderedListenerBridge(this, listener, 1),
            handler
        )
    }

    override fun getOutputFormat(): MediaFormat {
        return (first as MediaCodec).outputFormat
    }

    override fun flush() {
        (first as MediaCodec).flush()
    }

    override fun detachOutputSurface() {
        (first as MediaCodec).detachOutputSurface()
    }

    /**
     * Builds a new composite on each call from the current values of both providers; first must
     * provide the base component and second the extension.
     */
    override fun get(): Any {
        val base = (first as qf.Provider).get() as BaseComponent
        val component = CompositeComponent(
            base,
            (second as ce.InstanceProvider).get() as ComponentExtension
        )
        return component
    }

    /**
     * Renders the buffer at the given timestamp in nanoseconds.
     */
    override fun releaseOutputBuffer(outputBufferId: Int, renderTimestampNs: Long) {
        (first as MediaCodec).releaseOutputBuffer(outputBufferId, renderTimestampNs)
    }

    /**
     * Uses a zero timeout, so it returns immediately, with -1 when no input buffer is free.
     */
    override fun dequeueInputBufferIndex(): Int {
        return (first as MediaCodec).dequeueInputBuffer(0L)
    }

    /**
     * Loops only to skip the buffers-changed signal; other results, including -1 for no output yet
     * and -2 for a format change, go back to the caller.
     */
    override fun dequeueOutputBufferIndex(info: MediaCodec.BufferInfo): Int {
        while (true) {
            val index = (first as MediaCodec).dequeueOutputBuffer(
                info,
                0L
            )
            // -3: output buffers changed, ask again
            return when (index) {
                -3 -> continue
                else -> index
            }
        }
    }

    /**
     * Lifts the initial expanded-children limit so the group shows all its children, then
     * reschedules the adapter's sync runnable. Removing it first keeps at most one pending copy on
     * the handler. Returning true marks the click as handled.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        (first as PreferenceGroup).mInitialExpandedChildrenCount = Int.MAX_VALUE
        val adapter = second as PreferenceListAdapter
        val handler = adapter.handler
        val r = adapter.syncRunnable
        handler.removeCallbacks(r)
        handler.post(r)
        return true
    }

    override fun setVideoScalingMode(i: Int) {
        (first as MediaCodec).setVideoScalingMode(i)
    }

    /**
     * Always returns false and keeps no reference to the listener.
     */
    override fun registerBufferAvailableListener(listener: BufferAvailableListener): Boolean {
        return false
    }

    /**
     * Passes the insets to each pager child through dispatchApplyWindowInsets and reduces every
     * side to the smallest value seen. Example: with a top inset of 48, one child returning 0 and
     * another returning 48, the pager reports top 0. Consumed insets are returned before any child
     * is visited.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: q1_2): q1_2 {
        val viewPager = second as ViewPager
        val insets = d0_2.onApplyWindowInsets(view, windowInsets)
        if (insets.impl.isConsumed()) return insets
        val innerRect = first as Rect

        // The starting values come from the pager's own result, so a child can lower a side but
        // never raise it.
        innerRect.left = insets.systemWindowInsetLeft()
        innerRect.top = insets.systemWindowInsetTop()
        innerRect.right = insets.systemWindowInsetRight()
        innerRect.bottom = insets.systemWindowInsetBottom()
        val count = viewPager.childCount
        for (i in 0 until count) {
            val child = viewPager.getChildAt(i)
            val newInsets = d0_2.dispatchApplyWindowInsets(child, insets)
            innerRect.left = minOf(newInsets.systemWindowInsetLeft(), innerRect.left)
            innerRect.top = minOf(newInsets.systemWindowInsetTop(), innerRect.top)
            innerRect.right = minOf(newInsets.systemWindowInsetRight(), innerRect.right)
            innerRect.bottom = minOf(newInsets.systemWindowInsetBottom(), innerRect.bottom)
        }

        // The shared Rect holds these minima only until the next call overwrites it.
        return insets.replaceSystemWindowInsets(
            innerRect.left,
            innerRect.top,
            innerRect.right,
            innerRect.bottom
        )
    }

    override fun getInputBuffer(index: Int): ByteBuffer? {
        return (first as MediaCodec).getInputBuffer(index)
    }

    override fun setOutputSurface(surface: Surface) {
        (first as MediaCodec).setOutputSurface(surface)
    }

    override fun getOutputBuffer(index: Int): ByteBuffer? {
        return (first as MediaCodec).getOutputBuffer(index)
    }

    /**
     * Stops the codec first only on API 30 through 32. The finally block makes sure loudness
     * unregistration on API 35 and later, and the codec release, still happen if stop throws.
     */
    override fun release() {
        val loudnessHelper = second as LoudnessCodecHelper?
        val codec = first as MediaCodec

        try {
            if (Build.VERSION.SDK_INT >= 30 && Build.VERSION.SDK_INT < 33) {
                codec.stop()
            }
        } finally {
            if (Build.VERSION.SDK_INT >= 35 && loudnessHelper != null) {
                loudnessHelper.unregister(codec)
            }
            codec.release()
        }
    }

    /**
     * Document URI stored by fromTreeUri, or null if second is empty.
     */
    fun getUri(): Uri? {
        return second as Uri?
    }

    /**
     * Requires a granted write URI permission, a non-empty MIME type, and at least one of three
     * things: delete support, a directory that allows creating children, or write support.
     */
    fun canWrite(): Boolean {
        val context = first as Context
        val uri = second as Uri

        if (context.checkCallingOrSelfUriPermission(
                uri,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            ) != PackageManager.PERMISSION_GRANTED
        ) return false

        val type = com.bumptech.glide.d_2.w(
            context,
            uri,
            Document.COLUMN_MIME_TYPE
        )
        // Reads the document's flags column. A missing row, a null value or a query exception
        // leaves flags at 0, which turns off every flag-based condition below.
        val queryFlags = run {
            var flags: Long = 0
            val resolver: ContentResolver = context.contentResolver

            var cursor: Cursor? = null
            try {
                cursor = resolver.query(uri, arrayOf<String>(Document.COLUMN_FLAGS), null, null, null)
                if (cursor!!.moveToFirst() && !cursor.isNull(0)) {
                    flags = cursor.getLong(0)
                }
            } catch (e: Exception) {
                e.toString()
            } finally {
                com.bumptech.glide.d_2.g(cursor)
            }

            flags
        }.toInt()

        // Example: a directory MIME type with only the create flag passes, while a file whose
        // flags read as 0 fails.
        return !TextUtils.isEmpty(type)
                && ((queryFlags and Document.FLAG_SUPPORTS_DELETE) != 0
                || Document.MIME_TYPE_DIR == type && (queryFlags and Document.FLAG_DIR_SUPPORTS_CREATE) != 0
                || !TextUtils.isEmpty(type) && (queryFlags and Document.FLAG_SUPPORTS_WRITE) != 0)
    }

    /**
     * Looks up the display-name column for the stored document URI.
     */
    fun getDisplayName(): String? {
        val context = first as Context
        val uri: Uri = second as Uri

        return com.bumptech.glide.d_2.w(
            context, uri, OpenableColumns.DISPLAY_NAME
        )
    }

    /**
     * Writes nothing when no loaders exist. Otherwise each entry gets a header with its key, then
     * its own fields indented four extra spaces and its loader's state indented six. The
     * start/content and abandon/reset lines are printed only when one of their flags is set.
     */
    fun dumpLoaders(prefix: String, writer: PrintWriter) {
        val viewModel = this.second as a2.LoaderViewModel
        if (viewModel.mLoaders.size > 0) {
            writer.print(prefix)
            writer.println("Loaders:")
            val innerPrefix = prefix + "    "
            for (i in 0 until viewModel.mLoaders.size) {
                val info = viewModel.mLoaders.valueAt(i) as a2.LoaderInfo
                writer.print(prefix)
                writer.print("  #")
                writer.print(viewModel.mLoaders.keys[i])
                writer.print(": ")
                writer.println(info.toString())
                writer.print(innerPrefix)
                writer.print("mId=")
                writer.print(0)
                writer.print(" mArgs=")
                writer.println(null as Any?)
                writer.print(innerPrefix)
                writer.print("mLoader=")
                writer.println(info.mLoader)
                val loader = info.mLoader
                val loaderPrefix = innerPrefix + "  "
                writer.print(loaderPrefix)
                writer.print("mId=")
                writer.print(0)
                writer.print(" mListener=")
                writer.println(loader.mListener)
                if (loader.mStarted || loader.mContentChanged) {
                    writer.print(loaderPrefix)
                    writer.print("mStarted=")
                    writer.print(loader.mStarted)
                    writer.print(" mContentChanged=")
                    writer.print(loader.mContentChanged)
                    writer.print(" mProcessingChange=")
                    writer.println(false)
                }
                if (loader.mAbandoned || loader.mReset) {
                    writer.print(loaderPrefix)
                    writer.print("mAbandoned=")
                    writer.print(loader.mAbandoned)
                    writer.print(" mReset=")
                    writer.println(loader.mReset)
                }
                if (loader.mTask != null) {
                    writer.print(loaderPrefix)
                    writer.print("mTask=")
                    writer.print(loader.mTask)
                    writer.print(" waiting=")
                    writer.println(false)
                }
                if (loader.mCancellingTask != null) {
                    writer.print(loaderPrefix)
                    writer.print("mCancellingTask=")
                    writer.print(loader.mCancellingTask)
                    writer.print(" waiting=")
                    writer.println(false)
                }
                val observer = info.mObserver
                if (observer != null) {
                    writer.print(innerPrefix)
                    writer.print("mCallbacks=")
                    writer.println(observer)
                    val observerPrefix = innerPrefix + "  "
                    writer.print(observerPrefix)
                    writer.print("mDeliveredData=")
                    writer.println(observer.mDeliveredData)
                }
                writer.print(innerPrefix)
                writer.print("mData=")
                val data = info.mData
                // The LiveData not-set marker is printed as null rather than as the marker object.
                val value: Any? = if (data !== LiveData.NOT_SET) data else null
                val builder = StringBuilder(64)
                v5.CommonUtils.buildShortClassTag(value, builder)
                writer.println(builder.append("}").toString())
                writer.print(innerPrefix)
                writer.print("mStarted=")
                // An entry is reported started while its active count is above zero.
                writer.println(info.mActiveCount > 0)
            }
        }
    }

    /**
     * Kind 3 reports the text state, preferring the builder over the plain string and falling back
     * to an empty string. Kind 1 prints this object's identity hash in hex with the owner's short
     * class tag. Kind 17 prints the two slots as lower and upper bounds. Any other kind uses the
     * default.
     */
    override fun toString(): String {
        when (this.kind) {
            3 -> {
                val buffer = this.second as StringBuilder?
                return buffer?.toString() ?: (this.first as String?) ?: ""
            }

            1 -> {
                val sb = StringBuilder(128)
                sb.append("LoaderManager{")
                sb.append(Integer.toHexString(System.identityHashCode(this)))
                sb.append(" in ")
                val owner = first as LifecycleOwner
                v5.CommonUtils.buildShortClassTag(owner, sb)
                sb.append("}}")
                return sb.toString()
            }

            17 -> {
                return "Bounds{lower=" + this.first + " upper=" + this.second + "}"
            }

            else -> return super.toString()
        }
    }

    companion object {
        /**
         * Decodes through ImageDecoder with a listener given the target size and options, and
         * rejects anything that is not an AnimatedImageDrawable with an IOException instead of
         * returning a static image.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimatedImage(source: ImageDecoder.Source, width: Int, height: Int, options: DecodeOptions) =
            DrawableResource(
                ImageDecoder.decodeDrawable(
                    source,
                    l7.HeaderDecodedListener(width, height, options)
                ).also {
                    if (it !is AnimatedImageDrawable) {
                        throw IOException("Received unexpected drawable type for animated image, failing: $it")
                    }
                } as AnimatedImageDrawable, 2
            )

        /**
         * Uses the URI's own document ID when it is a document URI, otherwise the tree's ID, and
         * returns a kind 11 holder pairing the context with the document URI built under that
         * tree.
         */
        @JvmStatic
        fun fromTreeUri(context: Context, uri: Uri): MultiTypeHolder {
            var docId: String? = DocumentsContract.getTreeDocumentId(uri)
            if (DocumentsContract.isDocumentUri(context, uri)) {
                docId = DocumentsContract.getDocumentId(uri)
            }
            if (docId == null) {
                throw IllegalArgumentException("Could not get document ID from Uri: $uri")
            }
            val documentUri: Uri? = DocumentsContract.buildDocumentUriUsingTree(uri, docId)
            documentUri ?: throw NullPointerException("Failed to build documentUri from a tree: $uri")
            return MultiTypeHolder(11, context, documentUri)
        }
    }
}
