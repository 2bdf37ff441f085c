/*
 * Wraps a single object in `target` and acts as whichever callback or helper that object needs:
 * menu callbacks, window-insets listeners, a byte reader over an `InputStream`, track-label
 * building over `Resources`, database writers, a view-state cell and others. Each constructor
 * fixes `mode` and fills `target`, and each method casts `target` to the type it expects. A method
 * is only usable on an instance built by the matching constructor; otherwise the cast throws
 * `ClassCastException`. Only `onApplyWindowInsets` and `toString` branch on `mode`. The companion
 * keeps static instance slots, and `getLogInstance` lazily fills the log-database one.
 */
package app.playback

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.Window

import androidx.coordinatorlayout.widget.CoordinatorLayout

import actionbar.ToolbarBar
import audio.AudioEventTask
import audio.AudioRenderer
import cacheedit.CacheEditor
import com.bumptech.glide.d_2
import com.google.android.gms.ads.mediation.MediationInterstitialListener
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener
import com.google.android.gms.ads.nonagon.signalgeneration.zzau
import com.google.android.gms.internal.ads.zzgtp
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.appbar.CollapsingToolbarLayout
import coordinator.ChildLayoutParams
import crash.CrashController
import crash.ReportTask
import daostatements.DaoStatement
import repository.SeenPostRepository as DbRunner
import diskcache.CacheEntry
import diskcache.DiskCache
import diskcache.SnapshotHandle
import app.dispatch2.DownloadItem as DownloadEntry
import downloaddata.DownloadMigration
import encoding.BaseEncoder
import errors.UnexpectedStateException
import events.EventDispatcher
import filestore.FileInput
import flowbase.Nulls as Symbols
import futures.PendingResult
import httpheaders.HeaderBuilder
import imageheader.ByteReader
import imageheader.EndOfStreamException
import imageload.ImageCallback
import imageload.ImageRequest
import imageload.ImageResult
import imagetarget.ImageTarget
import insetsview.InsetView
import app.tasks2.LabelledTime as LogEntry
import logging.LogWriteTask
import media.MimeTypeUtil
import media.TrackFormat
import mediautil.MediaLog
import mediautil.MediaUtil
import menu.CascadingPopup
import menu.MenuCallback
import menu.MenuItemModel
import menu.MenuModeCallback
import core.MenuModel
import menu.OpenMenuInfo
import menu.SubMenuModel
import menuwidget.ActionMenuHelper
import menuwidget.HoverListener
import menuwidget.StateListener
import menuwidget.ValueChangeListener
import player.PlaybackListener
import querydata.QueryEntry
import storage.SeenDao as Database
import roomdb.Databases
import rpc.Headers
import rpctransport.ClientStream
import rpctransport.StreamState
import runnables.MultiTask
import settings.AppSettings
import stateflow.StateCell
import stateflow.StateFlows
import app.predicates.SearchPredicate as StringStatement
import symbols.Symbol
import tracing.Tracer
import x0.ApplyInsetsListener
import x0.q1_2
import x0.d0_2
import viewstate.EmptyState
import viewstate.FinalState
import viewstate.IdleState
import viewstate.ProgressState
import viewstate.ViewState

import se.fenvefen.tws.data.db.downloads.AppDownloadsDatabase
import se.fenvefen.tws.data.db.logs.AppLogDatabase
import se.fenvefen.tws.data.db.query.AppQueryDatabase
import se.fenvefen.tws.store.R

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import java.util.LinkedList
import java.util.Locale
import java.util.Objects
import java.util.WeakHashMap

/**
 * Shared holder for several callbacks; [mode] selects the behaviour and [target] is the wrapped object.
 */
open class CompositeHolder : CustomEventInterstitialListener, ApplyInsetsListener, zzgtp, MenuModeCallback,
    SuccessContinuation<Any?, Void>, PlaybackListener, ByteReader, HoverListener, ImageCallback, MenuCallback,
    ValueChangeListener, StateListener
{
    // Fixed at construction; `onApplyWindowInsets` and `toString` read it to pick a branch, while
    // other methods depend only on the runtime type of `target`.
    @JvmField
    val mode: Int
    // The wrapped object; every method below casts it to its own expected type, so its type must
    // match the method being called.
    @JvmField
    var target: Any? = null

    constructor(kind: Int) : super()
    {
        mode = kind
    }

    constructor(value: Any?, kind: Int) : super()
    {
        mode = kind
        target = value
    }

    // Sets mode 0 and keeps only the mediation listener as the target.
    constructor(adapter: CustomEventAdapter, listener: MediationInterstitialListener) : super()
    {
        mode = 0
        target = listener
    }

    // Mode 11 wraps a `File` built from the path, which `openFileStream` later opens.
    constructor(path: String) : super()
    {
        mode = 11
        target = File(path)
    }

    // Kind 17 builds the log database and kind 20 the query database; any other kind builds the
    // downloads database, and `mode` still records the kind passed in.
    constructor(context: Context, kind: Int) : super()
    {
        mode = kind
        when (kind)
        {
            17 -> target = Databases.builder(context, AppLogDatabase::class.java, "tws-log").build()
            20 -> target = Databases.builder(context, AppQueryDatabase::class.java, "tws-db").build()
            else ->
            {
                // Each `DownloadMigration` here steps the schema up by one version, forming an
                // unbroken chain from 1 to 9, so a database at any of those versions can reach
                // version 9.
                val builder = Databases.builder(context, AppDownloadsDatabase::class.java, "tws-dl")
                builder.addMigration(DownloadMigration(1, 2, 7))
                builder.addMigration(DownloadMigration(2, 3, 6))
                builder.addMigration(DownloadMigration(3, 4, 5))
                builder.addMigration(DownloadMigration(4, 5, 4))
                builder.addMigration(DownloadMigration(5, 6, 3))
                builder.addMigration(DownloadMigration(6, 7, 2))
                builder.addMigration(DownloadMigration(7, 8, 1))
                builder.addMigration(DownloadMigration(8, 9, 0))
                builder.migrationRequired = false
                builder.downgradeDestructive = true
                target = builder.build()
            }
        }
    }

    // Mode 4 wraps a state cell that starts as `IdleState`; `setPlayerState` and `getCurrentState`
    // operate on it.
    constructor() : super()
    {
        mode = 4
        target = StateFlows.create(IdleState.INSTANCE)
    }

    constructor(resources: Resources) : super()
    {
        mode = 15
        target = resources
    }

    // Flattens the header list into one array with each name at an even index and its value at the
    // next odd index, which is the layout `toString` mode 13 relies on.
    constructor(headerBuilder: HeaderBuilder) : super()
    {
        mode = 13
        val namesAndValues = headerBuilder.namesAndValues
        target = namesAndValues.toArray(arrayOfNulls<String>(namesAndValues.size))
    }

    // Mode 12 keeps only the report task; `then` reads its controller.
    constructor(task: ReportTask, name: String) : super()
    {
        mode = 12
        target = task
    }

    // Each call opens a new `FileInput` over the wrapped `File` and throws `FileNotFoundException`
    // when it cannot be opened; the method holds this instance's monitor while doing so.
    @Synchronized
    @Throws(FileNotFoundException::class)
    fun openFileStream(): FileInput
    {
        return FileInput(target as File)
    }

    // The error is always logged; it is posted to the renderer's event dispatcher as an
    // `AudioEventTask` only when that dispatcher has a handler, otherwise it is only logged.
    fun reportAudioSinkError(e: Exception)
    {
        MediaLog.error("Audio sink error", e)
        val dispatcher: EventDispatcher = (target as AudioRenderer).eventDispatcher
        val handler = dispatcher.handler as Handler?
        if (handler != null)
        {
            handler.post(AudioEventTask(dispatcher, e, 5))
        }
    }

    // Runs string statement 15 with the given id against the downloads database's DAO.
    fun removeDownload(id: String)
    {
        DbRunner.run((target as AppDownloadsDatabase).downloadDao().first as Database, false, true, StringStatement(id, 15))
    }

    // Lock-free update loop: it reads the cell, computes the merged state, and retries
    // `compareAndSet` until no other thread has changed the cell in between.
    fun setPlayerState(newState: ViewState)
    {
        val cell = target as StateCell
        var expected: Any?
        var update: Any
        do
        {
            // The cell stores the `Symbols.NULL` sentinel in place of a real null, so the sentinel
            // is mapped to null for the type checks and back again for the compare.
            update = Symbols.NULL
            expected = StateCell.STATE.get(cell)
            if (expected === update)
            {
                expected = null
            }
            // Empty and idle states are always replaced, a progress state is replaced only by a
            // higher level, and a final state is kept; any other value, including the null
            // sentinel, throws.
            var joined = expected as ViewState?
            if (joined is EmptyState || joined == IdleState.INSTANCE)
            {
                joined = newState
            }
            else if (joined is ProgressState)
            {
                // With a current progress level of 2, a new state of level 3 replaces it, while a
                // new level of 1 leaves it in place and the compare writes the same object back.
                if (newState.level > joined.level)
                {
                    joined = newState
                }
            }
            else if (joined !is FinalState)
            {
                throw UnexpectedStateException()
            }
            // Restores the sentinel so `compareAndSet` compares against exactly the value that was
            // read.
            if (expected == null)
            {
                expected = update
            }
            if (joined != null)
            {
                update = joined
            }
        } while (!cell.compareAndSet(expected, update))
    }

    // Builds the request path as "/" plus the method's full name; when a payload is given, the
    // stream switches to GET and the payload is appended Base64-encoded after "?".
    fun writeHttpRequest(headers: Headers, byteString: ByteArray?)
    {
        Tracer.startTask()
        try {
            var stream: String = "/" + ((target as ClientStream).method.fullName as String)
            if (byteString != null)
            {
                (target as ClientStream).useGet = true
                stream = stream + "?" + BaseEncoder.BASE64.encode(byteString)
            }
            // `onStreamReady` runs while holding the stream state's lock, so it cannot interleave
            // with other users of that state.
            synchronized((target as ClientStream).state.lock)
            {
                StreamState.onStreamReady((target as ClientStream).state, headers, stream)
            }
        } catch (e: Throwable) {
            try {
                Tracer.impl.javaClass
            } catch (e3: Throwable) {
                e.addSuppressed(e3)
            }
            throw e
        }
        Tracer.impl.javaClass
    }

    // Never supplies a result for an image request; it always returns null.
    override fun onLoadRequest(request: ImageRequest?): ImageResult?
    {
        return null
    }

    // Closing a submenu also closes its whole root menu without closing all menus, and the close
    // is then forwarded to the helper's callback if one is set.
    override fun onCloseMenu(menu: MenuModel?, allMenusAreClosing: Boolean)
    {
        if (menu is SubMenuModel)
        {
            menu.parentMenu.rootMenu().close(false)
        }
        val callback = (target as ActionMenuHelper).callback
        if (callback != null)
        {
            callback.onCloseMenu(menu, allMenusAreClosing)
        }
    }

    override fun onStateChanged(state: Int) {}

    // Big-endian: the first byte read becomes the high byte, because Kotlin evaluates the left
    // operand first; bytes 0x12 then 0x34 give 0x1234 (4660).
    @Throws(IOException::class)
    override fun readUInt16(): Int
    {
        return (readUInt8().toInt() shl 8) or readUInt8().toInt()
    }

    // Hands the bitmap and its request map to the wrapped image target, together with a value
    // computed from the bitmap.
    override fun onImageLoaded(request: ImageRequest?, bitmap: Bitmap, map: Map<*, *>?)
    {
        (target as ImageTarget).deliver(request, bitmap, map, d_2.m(bitmap))
    }

    override fun onMenuItemSelected(menu: MenuModel?, item: MenuItem?): Boolean
    {
        return false
    }

    // Cancels the delayed hover task that `onItemHoverEnter` posted using this menu as its token.
    override fun onItemHoverExit(menu: MenuModel?, item: MenuItem?)
    {
        val popup = target as CascadingPopup
        popup.handler.removeCallbacksAndMessages(menu)
    }

    override fun onItemSelected(position: Int) {}

    // `InputStream.read` returns 0 to 255 or -1; -1 becomes `EndOfStreamException`, so a
    // successful result always fits in an unsigned byte.
    @Throws(IOException::class)
    override fun readUInt8(): Short
    {
        val read = (target as InputStream).read()
        if (read == -1)
        {
            throw EndOfStreamException()
        }
        return read.toShort()
    }

    // Keeps reading into `byteString` from offset `total` until `count` bytes have arrived or the
    // stream ends, because a single read may return fewer bytes than asked.
    @Throws(IOException::class)
    override fun readBytes(count: Int, byteString: ByteArray): Int
    {
        var total = 0
        var read = 0
        while (total < count)
        {
            read = (target as InputStream).read(byteString, total, count - total)
            if (read == -1)
            {
                break
            }
            total += read
        }
        // Throws only when the stream ends before any byte is read; a partial read returns its
        // count, so 4 bytes left with `count` 10 gives 4. A `count` of 0 returns 0 without
        // reading.
        if (total == 0 && read == -1)
        {
            throw EndOfStreamException()
        }
        return total
    }

    override fun onItemReselected(position: Int) {}

    // If the toolbar's overflow menu is showing, the panel is reported closed; otherwise the panel
    // is opened only when `onPreparePanel` accepts the menu.
    override fun onMenuModeChange(menu: MenuModel)
    {
        val bar = target as ToolbarBar
        val callback: Window.Callback = bar.windowCallback
        if (bar.decor.toolbar.isOverflowMenuShowing())
        {
            callback.onPanelClosed(108, menu)
            return
        }
        if (callback.onPreparePanel(0, null, menu))
        {
            callback.onMenuOpened(108, menu)
        }
    }

    override fun onOffsetChanged(position: Int, offset: Float) {}

    // Mode 3 handles a `CoordinatorLayout`, mode 6 an `InsetView`, and every other mode a
    // `CollapsingToolbarLayout`.
    override fun onApplyWindowInsets(view: View?, insets: q1_2): q1_2
    {
        when (mode)
        {
            3 ->
            {
                val impl = insets.impl
                val layout = target as CoordinatorLayout
                // The layout is touched only when the insets differ from those stored; a positive
                // top inset turns drawing on, and drawing stays off when there is neither a top
                // inset nor a background.
                if (!Objects.equals(layout.n, insets))
                {
                    layout.n = insets
                    val drawBackground = insets.systemInsetTop() > 0
                    layout.o = drawBackground
                    layout.setWillNotDraw(!drawBackground && layout.background == null)
                    if (!impl.isConsumed())
                    {
                        val childCount = layout.childCount
                        for (index in 0 until childCount)
                        {
                            val child = layout.getChildAt(index)
                            val animatorMap: WeakHashMap<*, *> = d0_2.animatorMap
                            if (child.fitsSystemWindows && (child.layoutParams as ChildLayoutParams).behavior != null
                                && impl.isConsumed())
                            {
                                break
                            }
                        }
                    }
                    // Relayout is requested after every change of stored insets, whether or not
                    // they were consumed.
                    layout.requestLayout()
                }
                return insets
            }

            6 ->
            {
                // Copies the left, right and bottom system insets into the view before it
                // reapplies them; the top inset is not copied, and the insets pass on unconsumed.
                val insetView = target as InsetView
                insetView.insetLeft = insets.systemInsetLeft()
                insetView.insetRight = insets.systemInsetRight()
                insetView.insetBottom = insets.systemInsetBottom()
                insetView.applyInsets()
                return insets
            }

            else ->
            {
                val toolbarLayout = target as CollapsingToolbarLayout
                // Stores the insets only while the toolbar layout fits system windows, and
                // otherwise stores null, so turning that flag off clears them on the next pass.
                val lastInsets: q1_2? = if (toolbarLayout.fitsSystemWindows) insets else null
                if (!Objects.equals(toolbarLayout.E, lastInsets))
                {
                    toolbarLayout.E = lastInsets
                    toolbarLayout.requestLayout()
                }
                // Unlike the other branches, this one returns the insets with system insets
                // consumed, so they are not passed on further.
                return insets.impl.consumeSystemInsets()
            }
        }
    }

    // Clears every pending hover task, finds the hovered menu among the open menus, and schedules
    // a `MultiTask` 200 ms ahead with the menu as its token, so `onItemHoverExit` can cancel it.
    override fun onItemHoverEnter(menu: MenuModel?, item: MenuItemModel?)
    {
        val popup = target as CascadingPopup
        val handler = popup.handler
        handler.removeCallbacksAndMessages(null)
        val openMenus = popup.openMenus
        val size = openMenus.size
        var index = 0
        while (true)
        {
            if (index >= size)
            {
                index = -1
                break
            }
            if (menu === (openMenus[index] as OpenMenuInfo).menu)
            {
                break
            }
            index++
        }
        // A menu that is not currently open schedules nothing.
        if (index == -1)
        {
            return
        }
        // The entry after the hovered menu is passed along, or null if it is the last open menu;
        // with open menus [A, B], hovering in A passes B.
        index++
        val nextInfo: OpenMenuInfo? = if (index < openMenus.size) openMenus[index] as OpenMenuInfo else null
        handler.postAtTime(MultiTask(this, nextInfo, item, menu, 13, false), menu, SystemClock.uptimeMillis() + 200L)
    }

    // Returns false for the helper's own root menu; for a submenu it records the item id and lets
    // the callback decide, returning false when there is no callback.
    override fun onOpenSubMenu(menu: MenuModel?): Boolean
    {
        val helper = target as ActionMenuHelper
        if (menu === helper.menu)
        {
            return false
        }
        helper.openSubMenuId = (menu as SubMenuModel).menuItem.itemId
        val callback = helper.callback
        if (callback != null)
        {
            return callback.onOpenSubMenu(menu)
        }
        return false
    }

    // The lookup and the insert both run while holding the database monitor, so two callers in
    // this process cannot insert the same id twice through this method.
    fun updateDownload(entry: DownloadEntry)
    {
        val id = entry.id
        val dao = (target as AppDownloadsDatabase).downloadDao()
        synchronized(target as AppDownloadsDatabase) {
            // Insert only when no entry with this id exists yet
            if (DbRunner.run(dao.first as Database, true, false, StringStatement(id, 14)) as DownloadEntry? == null)
            {
                val entries = arrayOf(entry)
                DbRunner.run(dao.first as Database, false, true, DaoStatement(9, dao, entries))
            }
        }
    }

    // On the main thread the write is handed to a new thread running `LogWriteTask`; on any other
    // thread a `LogEntry` stamped with the current time is written directly.
    fun logMessage(s: String)
    {
        val onMainThread = Looper.myLooper() == Looper.getMainLooper()
        val dao = (target as AppLogDatabase).logDao()
        if (onMainThread)
        {
            Thread(LogWriteTask(this, s, dao)).start()
            return
        }
        val entries = arrayOf(LogEntry(s, System.currentTimeMillis()))
        DbRunner.run(dao.database as Database, false, true, DaoStatement(11, dao, entries))
    }

    // The terms are normalised by `joinSortedLowercase` first, so ["Cat", "apple"] and ["apple",
    // "cat"] both give the key "apple cat". String statement 16 runs with that key before the new
    // `QueryEntry` is inserted with timestamp `l`.
    fun saveSearchQuery(list: List<String>, l: Long)
    {
        Objects.toString(list)
        val s: String = joinSortedLowercase(list)
        val dao = (target as AppQueryDatabase).queryDao()
        DbRunner.run(dao.database as Database, false, true, StringStatement(s, 16))
        val entries = arrayOf(QueryEntry(s, l))
        DbRunner.run(dao.database as Database, false, true, DaoStatement(17, dao, entries))
    }

    // Negative counts skip nothing. When `skip` returns 0 or less, a single `read` tells end of
    // stream apart from a stalled skip, and a successful read counts as one skipped byte.
    @Throws(IOException::class)
    override fun skip(count: Long): Long
    {
        val stream = target as InputStream
        if (count < 0L)
        {
            return 0L
        }
        var remaining = count
        var skipped: Long
        while (remaining > 0L)
        {
            skipped = stream.skip(remaining)
            if (skipped <= 0L)
            {
                if (stream.read() == -1)
                {
                    break
                }
                skipped = 1L
            }
            remaining -= skipped
        }
        // Returns how many bytes were actually skipped; asking for 100 with 30 bytes left yields
        // 30.
        return count - remaining
    }

    // A missing or "und" language gives no name; otherwise the language's display name is shown in
    // the device locale. On API 24 and later that locale comes from a helper call, and below that
    // from `Locale.getDefault()`.
    fun buildLanguageLabel(format: TrackFormat): String
    {
        val language = format.language
        val label = format.label
        var displayName: String
        if (!TextUtils.isEmpty(language) && "und" != language)
        {
            val forLanguageTag = Locale.forLanguageTag(language)
            val deviceInfo = MediaUtil.deviceInfo
            val displayLocale: Locale
            if (Build.VERSION.SDK_INT >= 24)
            {
                com.google.android.material.timepicker.a_2.h()
                displayLocale = com.google.android.material.timepicker.a_2.i()
            }
            else
            {
                displayLocale = Locale.getDefault()
            }
            displayName = forLanguageTag.getDisplayName(displayLocale)
            if (!TextUtils.isEmpty(displayName))
            {
                try
                {
                    // Uppercases the first code point rather than the first char, so a leading
                    // surrogate pair is kept whole; "français" becomes "Français".
                    val offset = displayName.offsetByCodePoints(0, 1)
                    displayName = displayName.substring(0, offset).uppercase(displayLocale) + displayName.substring(offset)
                }
                catch (e: IndexOutOfBoundsException)
                {
                }
            }
            else
            {
                displayName = ""
            }
        }
        else
        {
            displayName = ""
        }
        // The language name is joined with the role label, and the format's own label is used only
        // when both are empty.
        val joined = joinNonEmpty(displayName, buildRoleLabel(format))
        return if (TextUtils.isEmpty(joined)) (if (TextUtils.isEmpty(label)) "" else label) else joined
    }

    // A null settings result finishes at once with a completed task; otherwise the returned task
    // completes when both the pending-report flush and the report sending have finished.
    override fun then(result: Any?): Task<Void>
    {
        val settings = result as AppSettings?
        val controller = (target as ReportTask).controller
        if (settings == null)
        {
            return Tasks.forResult<Void>(null)
        }
        return Tasks.whenAll(CrashController.flushPendingReports(controller),
            controller.sessionReporter.sendReports(null, controller.worker.executor))
    }

    // Mode 13 prints one "name: value" line per pair; ["A", "1", "B", "2"] gives "A: 1\nB: 2\n",
    // and a trailing unpaired element is ignored because the pair count is size / 2.
    override fun toString(): String
    {
        when (mode)
        {
            13 ->
            {
                val builder = StringBuilder()
                @Suppress("UNCHECKED_CAST")
                val namesAndValues = target as Array<String?>
                val pairCount = namesAndValues.size / 2
                for (pair in 0 until pairCount)
                {
                    var position = pair * 2
                    var value: String? = null
                    builder.append(if (position >= 0 && position < namesAndValues.size) namesAndValues[position] else null)
                    builder.append(": ")
                    if (++position >= 0 && position < namesAndValues.size)
                    {
                        value = namesAndValues[position]
                    }
                    builder.append(value)
                    builder.append("\n")
                }
                return builder.toString()
            }

            else -> return super.toString()
        }
    }

    // Each set role bit adds its string through `joinNonEmpty`: bit 2 adds alternate, 4
    // supplementary, 8 commentary, and either bit of 0x440 adds closed captions. Flags 0x6, for
    // example, combine the alternate and supplementary strings.
    fun buildRoleLabel(format: TrackFormat): String
    {
        val resources = target as Resources
        val flags = format.roleFlags
        val roleFlags = format.roleFlags
        var string: String
        if ((flags and 2) != 0)
        {
            string = resources.getString(R.string.exo_track_role_alternate)
        }
        else
        {
            string = ""
        }
        if ((roleFlags and 4) != 0)
        {
            string = joinNonEmpty(string, resources.getString(R.string.exo_track_role_supplementary))
        }
        if ((roleFlags and 8) != 0)
        {
            string = joinNonEmpty(string, resources.getString(R.string.exo_track_role_commentary))
        }
        if ((roleFlags and 0x440) != 0)
        {
            return joinNonEmpty(string, resources.getString(R.string.exo_track_role_closed_captions))
        }
        return string
    }

    // While holding the cache lock, the editor is completed and the entry is read back by its key,
    // so no other cache operation can run between the two steps; a missing entry returns null.
    fun getTrackSelection(): SnapshotHandle?
    {
        val editor = target as CacheEditor
        val cache = editor.cache as DiskCache
        val snapshot = synchronized(cache) {
            editor.complete(true)
            cache.get((editor.entry as CacheEntry).key)
        }
        if (snapshot != null)
        {
            return SnapshotHandle(snapshot)
        }
        return null
    }

    // Reads the cell without any retry loop and maps the stored sentinel back to null.
    fun getCurrentState(): ViewState?
    {
        val cell = target as StateCell
        val nullSymbol: Symbol = Symbols.NULL
        val state = StateCell.STATE.get(cell)
        return (if (state === nullSymbol) null else state) as ViewState?
    }

    // Picks a track type from the sample MIME type; when that type is unknown (-1), the codec list
    // is checked for any video codec, then for any audio codec.
    fun buildTrackLabel(format: TrackFormat): String
    {
        val resources = target as Resources
        val sampleMimeType = format.sampleMimeType
        val bitrate = format.bitrate
        val channelCount = format.channelCount
        val height = format.height
        val width = format.width
        val codecs = format.codecs
        var trackType = MimeTypeUtil.getTrackType(sampleMimeType)
        if (trackType == -1)
        {
            var audioMime: String? = null
            var videoMime: String? = null
            if (codecs != null)
            {
                for (codec in MediaUtil.splitCodecs(codecs))
                {
                    val mime = MimeTypeUtil.mimeTypeFromCodec(codec)
                    if (mime != null && MimeTypeUtil.isVideo(mime))
                    {
                        videoMime = mime
                        break
                    }
                }
            }
            if (videoMime == null)
            {
                if (codecs != null)
                {
                    for (codec in MediaUtil.splitCodecs(codecs))
                    {
                        val mime = MimeTypeUtil.mimeTypeFromCodec(codec)
                        if (mime != null && MimeTypeUtil.isAudio(mime))
                        {
                            audioMime = mime
                            break
                        }
                    }
                }
                // With no codec hint, a known width or height means type 2, any known channel
                // count or sample rate means type 1, and otherwise the type stays unknown.
                if (audioMime == null)
                {
                    if (width != -1 || height != -1)
                    {
                        trackType = 2
                    }
                    else if (channelCount == -1 && format.sampleRate == -1)
                    {
                        trackType = -1
                    }
                    else
                    {
                        trackType = 1
                    }
                }
                else
                {
                    trackType = 1
                }
            }
            else
            {
                trackType = 2
            }
        }
        val empty = ""
        val label: String
        if (trackType == 2)
        {
            // Type 2 combines the role, the resolution and the bitrate in Mbps; a bitrate of
            // 2500000 is passed as 2.5.
            label = joinNonEmpty(buildRoleLabel(format),
                if (width != -1 && height != -1) resources.getString(R.string.exo_track_resolution, width, height) else "",
                if (bitrate != -1) resources.getString(R.string.exo_track_bitrate, bitrate / 1E6F) else empty)
        }
        else if (trackType == 1)
        {
            // Type 1 combines the language and role label with the channel layout and the bitrate.
            // Channel counts 6 and 7 both map to 5.1, 8 maps to 7.1, and any other count above 2
            // uses the generic surround string.
            label = joinNonEmpty(buildLanguageLabel(format),
                if (channelCount != -1 && channelCount >= 1)
                {
                    when (channelCount)
                    {
                        1 -> resources.getString(R.string.exo_track_mono)
                        2 -> resources.getString(R.string.exo_track_stereo)
                        6, 7 -> resources.getString(R.string.exo_track_surround_5_point_1)
                        8 -> resources.getString(R.string.exo_track_surround_7_point_1)
                        else -> resources.getString(R.string.exo_track_surround)
                    }
                }
                else "",
                if (bitrate != -1) resources.getString(R.string.exo_track_bitrate, bitrate / 1E6F) else empty)
        }
        else
        {
            label = buildLanguageLabel(format)
        }
        // When no part gave any text, the label falls back to the unknown-name string with the
        // language, or to plain unknown if the language is blank.
        if (!label.isEmpty())
        {
            return label
        }
        val language = format.language
        if (language != null && !language.trim { it <= ' ' }.isEmpty())
        {
            return resources.getString(R.string.exo_track_unknown_name, language)
        }
        return resources.getString(R.string.exo_track_unknown)
    }

    // Skips empty strings and folds the rest pairwise through the `exo_item_list` format; ("",
    // "a", "b") returns "a" joined with "b", and all-empty input returns "".
    fun joinNonEmpty(vararg ss: String): String
    {
        var str = ""
        for (s in ss)
        {
            if (!s.isEmpty())
            {
                if (TextUtils.isEmpty(str))
                {
                    str = s
                }
                else
                {
                    str = (target as Resources).getString(R.string.exo_item_list, str, s)
                }
            }
        }
        return str
    }

    override fun zza(): PendingResult
    {
        val signals = target as zzau
        return signals.a0(signals.b, null, "BANNER", null, null, 0, null, Bundle(), null).zza()
    }

    companion object
    {
        // Static slots for shared instances; within this class only `logInstance` is assigned, and
        // only by `getLogInstance`.
        @JvmField
        var primaryInstance: CompositeHolder? = null
        @JvmField
        var fallbackInstance: CompositeHolder? = null
        @JvmField
        var logInstance: CompositeHolder? = null

        // Lowercases with the English locale so the result does not vary with the device locale,
        // then sorts and joins with single spaces; duplicates are kept, and an empty list gives
        // "".
        @JvmStatic
        fun joinSortedLowercase(list: List<String>): String
        {
            val builder = StringBuilder()
            val linkedList = LinkedList(list.map { it.lowercase(Locale.ENGLISH) })
            Collections.sort(linkedList)
            val iterator = linkedList.iterator()
            while (iterator.hasNext())
            {
                builder.append(iterator.next().lowercase(Locale.ENGLISH))
                if (iterator.hasNext())
                {
                    builder.append(" ")
                }
            }
            return builder.toString()
        }

        // Builds the log-database holder (kind 17) on the first call and returns that same
        // instance afterwards, so only the first caller's context is used.
        @JvmStatic
        fun getLogInstance(context: Context): CompositeHolder
        {
            if (logInstance == null)
            {
                logInstance = CompositeHolder(context, 17)
            }
            return logInstance!!
        }
    }
}
