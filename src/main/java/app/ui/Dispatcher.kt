/*
 * Dispatcher holds one untyped target and an integer kind, and implements many callback interfaces
 * by casting target to the type each method needs. Each constructor fixes both values: it stores
 * its argument, or an object built from it, under a fixed kind, and the Byte/Int overload builds
 * the target from the kind itself. Methods that serve several roles (f, j, l) branch on kind. Most
 * other methods assume one target type, so calling them on an instance built for a different kind
 * throws ClassCastException. fetchNotes and fetchTags fetch JSON over a connection, parse it and
 * deliver the results to the activity held in target.
 */
package app.ui

import popup.PopupMenuHelper
import android.content.ClipData
import android.content.ContentProviderClient
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.AsyncTask
import android.os.RemoteException
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.i0_2
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.viewpager2.widget.ViewPager2
import app.settings.AppPreferences as ApiClient
import ch.r0_2
import ch.z0_2
import com.google.android.gms.internal.play_billing.zzbs
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import j.h0_2
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.HashMap
import java.util.Objects
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import listeners.PostListListener
import listeners.NotesListener
import model.Note
import app.zaldetro.model.TagItem as Tag
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.ui.j_2
import core.MenuModel as l_2
import q.h2_2
import app.post.PostFetchTask2 as LoadTask
import app.post.NotesOrPoolUrlSource as NotesRequest
import app.post.TagRequest as TagsRequest
import se.fenvefen.tws.BrowseTagsActivity
import se.fenvefen.tws.NotesActivity
import se.fenvefen.tws.store.R

open class Dispatcher : j_2, y0.n_2, r7.a_2, s4.c_2, t5.o_2, i0_2, u0.a_2, u2.d_2, x0.e_2 {

    companion object {
        @JvmField
        var sharedInstance: Dispatcher? = null

        /**
         * Creates sharedInstance on first use with kind 21, so its target is
         * FirebaseAuth.getInstance(); later calls reuse that instance. When auth.f is null, it
         * passes auth.a, bc.f_2(auth) and auth.i to auth.e.zza.
         */
        @JvmStatic
        fun initAuthState() {
            if (Dispatcher.sharedInstance == null) {
                Dispatcher.sharedInstance = Dispatcher(0.toByte(), 21)
            }
            // The cast holds only while sharedInstance is a kind-21 instance; because the field is
            // a public var, other code can replace it with an instance built for another kind.
            val auth = Dispatcher.sharedInstance!!.target as FirebaseAuth
            val user = auth.f
            if (user == null) {
                if (user != null && user.N()) {
                    val currentUser = auth.f as cc.e_2
                    currentUser.j = false
                    Tasks.forResult(cc.c0_2(currentUser))
                    return
                }
                auth.e.zza(auth.a, bc.f_2(auth), auth.i)
            }
        }
    }

    constructor(target: Any?, kind: Int) {
        this.target = target
        this.kind = kind
    }

    constructor(d: qa.d_2) : this(d.a as zzbs, 29)
    
    constructor(c: pc.c_2) : this(File(c.d as File, "com.crashlytics.settings.json"), 9)
    
    constructor(b: nd.b_2) : this(b, 26) {
        Collections.synchronizedMap(HashMap<Any, Any>())
    }

    /**
     * The kind chooses the target: for example, kind 25 gives an empty CopyOnWriteArrayList and
     * kind 18 gives vf.d_2(). Any kind other than 25, 21 or 18 leaves target null.
     */
    constructor(b: Byte, i: Int) : this(when (i) {
        25 -> CopyOnWriteArrayList<Any>()
        21 -> FirebaseAuth.getInstance()
        18 -> vf.d_2()
        else -> null
    }, i)

    constructor(view: TextView) : this(r1.g_2(view), 5)
    
    /**
     * acquireUnstableContentProviderClient returns null when no provider matches the uri, which is
     * why g and close accept a null target.
     */
    constructor(context: Context, uri: Uri) : this(context.contentResolver.acquireUnstableContentProviderClient(uri), 16)

    constructor(info: ContentInfo) : this(info, 27)
    
    constructor(i: Int) : this(r0_2.b(IntArray(i)), 20)

    /**
     * Every method reads this field and casts it to the type that goes with kind; it is a public
     * var, so callers can swap it after construction.
     */
    @JvmField
    var target: Any? = null

    @JvmField
    val kind: Int

    private fun noop(l: l_2) {}

    fun shouldHandle(s: String): Boolean = false
    
    /**
     * Focus goes to root if root is in edit mode or is a text editor. Otherwise the view that
     * already has focus in the window is used, and the window's content view is the last fallback.
     * The chosen view gets the posted task only while its window has focus.
     */
    fun requestFocusOnContent() {
        val root = target as View?
        if (root != null) {
            val focused = if (root.isInEditMode || root.onCheckIsTextEditor()) {
                root.requestFocus()
                root
            } else {
                root.rootView.findFocus()
            }
            val view = if (focused == null) {
                root.rootView.findViewById<View>(android.R.id.content)
            } else {
                focused
            }
            if (view != null && view.hasWindowFocus()) {
                view.post(ei.w_2(1, view))
            }
        }
    }

    override fun a(): Int = (target as ContentInfo).source
    override fun b(): ClipData? = (target as ContentInfo).clip

    /**
     * The next index comes from the pager passed in, but the scroll runs on the host's pager: if
     * the current item is 2, the host pager moves smoothly to 3. The scroll happens only when
     * hostPager.r is true, and the method returns true either way.
     */
    override fun c(view: View): Boolean {
        val pager = view as ViewPager2
        val host = target as si.e_2
        val nextItem = pager.currentItem + 1
        val hostPager = host.e as ViewPager2
        if (hostPager.r) {
            hostPager.c(nextItem, true)
        }
        return true
    }

    override fun close() {
        (target as ContentProviderClient?)?.release()
    }

    override fun createWebView(view: WebView): WebViewProviderBoundaryInterface {
        val factory = target as WebViewProviderFactoryBoundaryInterface
        return wh.b_2.e(WebViewProviderBoundaryInterface::class.java, factory.createWebView(view)) as WebViewProviderBoundaryInterface
    }

    /**
     * A null resource gives null; any other resource is wrapped together with the held Resources
     * by m7.d_2.
     */
    override fun d(resource: f7.b0_2?, options: d7.h_2?): f7.b0_2? {
        val resources = target as Resources
        if (resource == null) return null
        return m7.d_2(resources, resource)
    }

    override fun e(): Array<out String> {
        val factory = target as WebViewProviderFactoryBoundaryInterface
        return factory.supportedFeatures
    }

    override fun f(l: l_2, item: MenuItem): Boolean {
        when (kind) {
            2 -> {
                val listener = (target as ActionMenuView).A
                var handled = false
                if (listener != null) {
                    val toolbar = (listener as h9.a_2).b as Toolbar
                    val iterator = (toolbar.G.c as CopyOnWriteArrayList<*>).iterator()
                    var consumed = false
                    while (true) {
                        if (!iterator.hasNext()) {
                            val callback = toolbar.I
                            consumed = if (callback != null) (callback as h0_2).a.c.onMenuItemSelected(0, item) else false
                            break
                        }
                        if ((iterator.next() as u1.y_2).a.p()) {
                            consumed = true
                            break
                        }
                    }
                    if (consumed) {
                        handled = true
                    }
                    return handled
                }
                return handled
            }
            3 -> {
                val clickListener = (target as PopupMenuHelper).f as h2_2?
                return clickListener?.onMenuItemClick(item) ?: false
            }
            else -> return false
        }
    }

    /**
     * The fixed selection "query = ?" is bound to selectionArgs. A null client or a
     * RemoteException during the query both return null, so callers must treat null as "no
     * results".
     */
    override fun g(uri: Uri, projection: Array<out String>?, selectionArgs: Array<out String>?): Cursor? {
        val contentProviderClient = target as ContentProviderClient? ?: return null
        return try {
            contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            null
        }
    }

    override fun getProfileStore(): ProfileStoreBoundaryInterface {
        val factory = target as WebViewProviderFactoryBoundaryInterface
        return wh.b_2.e(ProfileStoreBoundaryInterface::class.java, factory.profileStore) as ProfileStoreBoundaryInterface
    }

    override fun getStatics(): StaticsBoundaryInterface {
        val factory = target as WebViewProviderFactoryBoundaryInterface
        return wh.b_2.e(StaticsBoundaryInterface::class.java, factory.statics) as StaticsBoundaryInterface
    }

    override fun h(): Int = (target as ContentInfo).flags
    override fun i(): ContentInfo = target as ContentInfo

    override fun j(o: Any?) {
        when (kind) {
            // The icon changes only on these transitions: 0→1, 2→1 and 1→3 show the fingerprint
            // icon, and 1→2 shows the error icon. Only the 1→2 and 2→1 drawables go through
            // u.z_2.a. fragment.p0.w is updated only when a drawable was chosen, so an unlisted
            // transition such as 0→2 leaves the stored state at 0.
            15 -> {
                val state = o as Int
                val fragment = target as u.b0_2
                val handler = fragment.n0
                val resetRunnable = fragment.o0
                // The pending reset is removed before the new one is posted at the end of this
                // branch, so at most one reset is queued and each new state restarts the 2000 ms
                // delay.
                handler.removeCallbacks(resetRunnable)
                if (fragment.s0 != null) {
                    val previousState = fragment.p0.w
                    val context = fragment.k()
                    var drawable: Drawable? = null
                    if (context != null) {
                        val icon = R.drawable.fingerprint_dialog_fp_icon
                        drawable = when {
                            previousState == 0 && state == 1 -> l0.c_2.getDrawable(context, icon)
                            previousState == 1 && state == 2 -> l0.c_2.getDrawable(context, R.drawable.fingerprint_dialog_error)
                            previousState == 2 && state == 1 -> l0.c_2.getDrawable(context, icon)
                            previousState == 1 && state == 3 -> l0.c_2.getDrawable(context, icon)
                            else -> null
                        }
                    }
                    if (drawable != null) {
                        fragment.s0.setImageDrawable(drawable)
                        if ((previousState == 1 && state == 2) || (previousState == 2 && state == 1)) {
                            u.z_2.a(drawable)
                        }
                        fragment.p0.w = state
                    }
                }
                val textView = fragment.t0
                if (textView != null) {
                    // State 2 uses colour q0 and every other state uses r0.
                    textView.setTextColor(if (state == 2) fragment.q0 else fragment.r0)
                }
                handler.postDelayed(resetRunnable, 2000L)
            }
            else -> {
                // The dialog's view goes into the dialog only when an owner is present and e0 is
                // set. A view that already has a parent is rejected before setContentView can run.
                val owner = o as androidx.lifecycle.z_2?
                val dialogFragment = target as u1.k
                if (owner != null && dialogFragment.e0) {
                    val view = dialogFragment.R()
                    if (view.parent != null) {
                        throw IllegalStateException("DialogFragment can not be attached to a container view")
                    }
                    if (dialogFragment.i0 != null) {
                        if (u1.e0_2.H(3)) {
                            Objects.toString(dialogFragment.i0)
                        }
                        dialogFragment.i0.setContentView(view)
                    }
                }
            }
        }
    }

    /**
     * The receiver's result code is always set to i, whatever the value of o.
     */
    override fun k(i: Int, o: Any?) {
        if (i == 6 || i == 7 || i == 8) {
            val error = o as Throwable?
        }
        (target as ProfileInstallReceiver).resultCode = i
    }

    /**
     * Kind 2 forwards to the ActionMenuView's v callback if it is set, and kind 3 does nothing.
     * Any other kind calls t() on every provider in toolbar.G.c unless the presenter exists and
     * its m() returns true, and then forwards to the toolbar's O callback.
     */
    override fun l(l: l_2) {
        when (kind) {
            2 -> {
                val callback = (target as ActionMenuView).v
                if (callback != null) {
                    callback.l(l)
                }
            }
            3 -> {}
            else -> {
                val toolbar = target as Toolbar
                val presenter = toolbar.a.t
                if (presenter == null || !presenter.m()) {
                    for (provider in toolbar.G.c as CopyOnWriteArrayList<*>) {
                        (provider as u1.y_2).a.t()
                    }
                }
                val menuCallback = toolbar.O
                if (menuCallback != null) {
                    menuCallback.l(l)
                }
            }
        }
    }

    fun onEvent(d: p2.d_2) {}

    suspend fun collectFlow(collector: dh.j_2) {
        (target as z0_2).collect(collector)
    }

    fun getBackStack(): l2.a_2? = null

    fun getStateHolder(): p2.b_2 = target as p2.b_2

    /**
     * Nothing starts if the activity is finishing or destroyed. THREAD_POOL_EXECUTOR lets the task
     * run in parallel with other AsyncTasks instead of waiting on the default serial executor.
     */
    fun loadNotesAsync(options: app.tasks.DelayedTask, activity: base.BaseActivity, listener: PostListListener) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            LoadTask(target as ApiClient, options, activity, listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        }
    }

    fun getSessionId(): UUID = d2.g_2.a
    fun getVersion(): Int = 1
    fun onDetach(d: p2.d_2) {}

    /**
     * Kind 27 holds a ContentInfo, and that is the only kind formatted specially.
     */
    override fun toString(): String = when {
        kind == 27 -> "ContentInfoCompat{${target as ContentInfo}}"
        else -> super.toString()
    }

    @Throws(IOException::class, JSONException::class)
    fun fetchNotes(request: NotesRequest, api: ApiClient) {
        val listener = target as NotesListener
        val credentials = api.getCredentials()
        // The credentials pair, when present, goes to connection.e with b cast to String. An
        // Authorization header is added only when the api reports one. The request parameters come
        // from api.getParams().
        val connection = com.bumptech.glide.f_2.f(request.getUrl())
        val connectionRequest = connection.a
        connection.f()
        if (credentials != null) {
            val secret = credentials.b as String
            connection.e(credentials.a, secret)
        }
        if (api.hasAuthorization()) {
            connectionRequest.d("Authorization", api.getAuthorization())
        }
        connection.a(api.getParams())
        connectionRequest.l = true
        val body = connection.b().g()
        val notes = ArrayList<Note>()
        // A JSON object instead of an array yields an empty list
        if (body.startsWith("{")) {
            (listener as NotesActivity).onNotesLoaded(notes)
            return
        }
        // A body that is neither an object nor an array makes the JSONArray constructor throw
        // JSONException to the caller. An element that is not an object also throws out of the
        // method, because getJSONObject sits outside the try.
        val jsonArray = JSONArray(body)
        var index = 0
        while (index < jsonArray.length()) {
            val noteJson = jsonArray.getJSONObject(index)
            // A note missing any of its six fields stops the loop: the notes parsed before it are
            // still delivered and the rest are dropped. For example, if element 2 of 4 lacks
            // "height", the listener gets notes 0 and 1. Note's arguments are ordered text, x, y,
            // width, isActive, height.
            try {
                val x = noteJson.getInt("x")
                val y = noteJson.getInt("y")
                val width = noteJson.getInt("width")
                val height = noteJson.getInt("height")
                val isActive = noteJson.getBoolean("is_active")
                val text = noteJson.getString("body")
                notes.add(Note(text, x, y, width, isActive, height))
                index++
            } catch (e: JSONException) {
                com.bumptech.glide.f_2.v(e)
                e.printStackTrace()
                break
            }
        }
        (listener as NotesActivity).onNotesLoaded(notes)
    }

    @Throws(IOException::class, JSONException::class)
    fun fetchTags(request: TagsRequest, map: HashMap<String, String>, api: ApiClient, requestId: Int) {
        val credentials = api.getCredentials()
        val connection = com.bumptech.glide.f_2.f(request.getUrl())
        val connectionRequest = connection.a
        connection.f()
        if (credentials != null) {
            val secret = credentials.b as String
            connection.e(credentials.a, secret)
        }
        if (api.hasAuthorization()) {
            connectionRequest.d("Authorization", api.getAuthorization())
        }
        connection.a(map)
        connectionRequest.l = true
        val body = connection.b().g()
        // All elements are converted to JSONObject before any parsing, so a non-object element
        // throws before any tag is built.
        val jsonArray = JSONArray(body)
        val objects = ArrayList<JSONObject>()
        for (index in 0 until jsonArray.length()) {
            objects.add(jsonArray.getJSONObject(index))
        }
        val tags = ArrayList<Any?>()
        val iterator = objects.iterator()
        while (iterator.hasNext()) {
            val tagJson = iterator.next()
            // The first tag that Tag.fromJson rejects ends the loop, and only the tags before it
            // are delivered.
            try {
                tags.add(Tag.fromJson(tagJson))
            } catch (e: JSONException) {
                com.bumptech.glide.f_2.v(e)
                e.printStackTrace()
                break
            }
        }
        val activity = target as BrowseTagsActivity
        // A response is dropped if the activity is gone or if requestId no longer equals
        // activity.requestCount. For example, a reply to request 3 that arrives after request 4
        // has started is discarded, so stale results never replace newer ones.
        if (!activity.isFinishing && !activity.isDestroyed && requestId == activity.requestCount) {
            activity.runOnUiThread(app.dispatch.DispatchTask(15, activity, tags))
        }
    }

    fun hideKeyboard() {
        val view = target as View?
        if (view != null) {
            // Flags 0 puts no conditions on hiding the keyboard. A view with no window token has
            // nothing to hide.
            val inputManager = view.context.getSystemService("input_method") as InputMethodManager
            inputManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    // Atomically bumps the version counter of every table in tableIds
    fun invalidateTables(tableIds: Set<Int>) {
        // The stored value may be the flow's null marker, and it is turned into null before use.
        // The comparison in h must get the marker back, which is why current is switched back to
        // nullSymbol.
        val nullSymbol = dh.c_2.b
        if (!tableIds.isEmpty()) {
            val versionsFlow = target as z0_2
            var current: Any?
            var updated: IntArray
            while (true) {
                val stored: Any? = z0_2.f.get(versionsFlow)
                current = if (stored === nullSymbol) null else stored
                val versions = current as IntArray
                // A new array is built each pass instead of changing the stored one. For example,
                // versions [3, 5, 7] with tableIds {1, 4} gives [3, 6, 7]: indices outside the
                // array are ignored.
                updated = versions.let {
                    val size = it.size
                    val next = IntArray(size)
                    for (index in 0 until size) {
                        next[index] = if (tableIds.contains(index)) versions[index] + 1 else versions[index]
                    }
                    next
                }
                if (current == null) {
                    current = nullSymbol
                }
                // If another writer changed the value since it was read, h fails and the loop
                // reads it again and recomputes. The method returns only after its own update has
                // been stored.
                if (versionsFlow.h(current, updated)) {
                    return
                }
            }
        }
    }
}
