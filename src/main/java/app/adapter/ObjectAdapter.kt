/*
 * Routes many unrelated callback, factory and converter interfaces through one class that holds a
 * single `wrapped` object, and each method casts that object to the one type it needs: a
 * connection client, a scroll view, a byte buffer, an activity, a Firestore instance, a
 * StringBuilder and others. A caller builds the adapter around the right object and then uses only
 * the matching methods; any other method fails at its cast. The code paths include merging
 * connection results under the client's lock, parsing boxed WebVTT cues, converting Firestore
 * values into plain Java objects, inserting spaces while text is gathered from a node walk,
 * querying billing products, backing off token refreshes and forwarding WebView messages.
 * `wrapped` is the only state, and no method needs another to be called first.
 */
package app.adapter

import ai.d0_2
import ai.p_2
import ai.w_2
import android.app.SearchManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.util.Base64
import android.util.JsonWriter
import android.util.Log
import android.webkit.WebView
import androidx.appcompat.widget.SearchView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.m0
import c9.q_2
import cd.e0_2
import ci.u_2
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.internal.client.zzex
import com.google.android.gms.ads.internal.client.zzfe
import com.google.android.gms.ads.internal.overlay.zzm
import com.google.android.gms.ads.internal.util.client.zzf
import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.gms.ads.internal.zzk
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.internal.i0_2
import com.google.android.gms.common.api.internal.zabz
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.ads.zzbhu
import com.google.android.gms.internal.ads.zzcgy
import com.google.android.gms.internal.ads.zzciu
import com.google.android.gms.internal.ads.zzfsq
import com.google.android.gms.internal.play_billing.zzbs
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaTasksClient
import com.google.firebase.firestore.FirebaseFirestore
import ed.v_2
import ed.x_2
import ed.y_2
import g2.t_2
import ge.j1
import java.io.IOException
import java.lang.reflect.InvocationHandler
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.Lock
import mc.t1_2
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import q.t2_2
import qb.g0_2
import qb.v0_2
import se.fenvefen.tws.DonateActivity
import se.fenvefen.tws.MainActivity

/**
 * `wrapped` is public, mutable and nullable, and every method reads it through a cast, so the
 * object placed here decides which overrides can run without throwing.
 */
class ObjectAdapter(@JvmField var wrapped: Any?): x0.h_2, u_2, zzfsq, InitializationStatus, OnFailureListener, Continuation<
        RecaptchaTasksClient, Task<String>>, com.bumptech.glide.b_2, zzbhu, zabz, zzciu, x6.c_2, t2_2,
    c5.b_2, a8.a_2, f9.c_2, WebMessageListenerBoundaryInterface, x3.j_2, SearchView.OnSuggestionListener {
    /**
     * Leaves `wrapped` null; of the shown methods, only build() has a branch for a null value.
     */
    constructor(): this(null)

    /**
     * The kind number only picks the starting object: 19 gives null, 27 gives a fresh t_2 (the
     * type e() casts to), and every other value gives an empty AtomicReference.
     */
    constructor(kind: Int) : this(
        when (kind) {
            19 -> null
            27 -> t_2()
            else -> AtomicReference<Any?>(null)
        }
    )

    /**
     * Builds a new f7.j_2 on each call from the c and d fields of the wrapped i0_2, cast to f.a_2
     * and a8.b_2.
     */
    override fun a(): Any {
        val holder = wrapped as i0_2
        return f7.j_2(
            holder.c as f.a_2,
            holder.d as a8.b_2
        )
    }

    /**
     * The offset argument is not passed on; u1.l_2.b gets this adapter, the data and the length.
     */
    override fun b(offset: Int, data: ByteArray, length: Int): x3.d_2 {
        return u1.l_2.b(this, data, length)
    }

    /**
     * Does nothing, because e() sets the buffer up again from its arguments on every call.
     */
    override fun reset() {
    }

    /**
     * Returns the wrapped v7.f_2 when there is one and a new default v7.f_2 when `wrapped` is
     * null; any other wrapped type fails the cast.
     */
    override fun build(): v7.f_2 {
        return wrapped as v7.f_2? ?: v7.f_2()
    }

    /**
     * Runs entirely under the client's lock m, so it cannot interleave with h() or i(). The first
     * non-null bundle becomes i; later bundles are merged into it with putAll, so repeated keys
     * take the newest value, and a null bundle leaves i as it was.
     */
    override fun c(bundle: Bundle?) {
        val client = wrapped as com.google.android.gms.common.api.internal.a_2
        client.m.lock()
        try {
            val existing = client.i
            if (existing == null) {
                client.i = bundle
            } else if (bundle != null) {
                existing.putAll(bundle)
            }
            // Records ConnectionResult.f as the result before the static m(client) call reads the
            // client's state.
            client.j = ConnectionResult.f
            com.google.android.gms.common.api.internal.a_2.m(client)
        } finally {
            client.m.unlock()
        }
    }

    /**
     * Checks that the requested name fits the helper before opening anything, then wraps the
     * helper's writable database in f5.a_2.
     */
    override fun d(fileName: String): c5.a_2 {
        val helper = wrapped as sqlite.OpenHelper
        val databaseName = helper.databaseName
        // A helper with no database name takes only ":memory:"; any other name throws.
        if (databaseName == null) {
            if (fileName != ":memory:") {
                throw IllegalArgumentException("This driver is configured to open an in-memory database but a file-based named '${fileName}' was requested.")
            }
        } else if (databaseName != fileName
            && qg.m_2.X0('/', databaseName, databaseName) != qg.m_2.X0('/', fileName, fileName)) {
            throw IllegalArgumentException("This driver is configured to open a database named '${helper.databaseName}' but '${fileName}' was requested.")
        }
        return f5.a_2(helper.writableDatabase)
    }

    /**
     * Loads the bytes into the wrapped buffer with G(offset + length, data) and I(offset), then
     * walks top-level boxes until a() reaches zero. For each box the first j() value is taken as
     * its size and the second as its type.
     */
    override fun e(data: ByteArray, offset: Int, length: Int, outputOptions: x3.i_2, output: g2.h_2<x3.a_2>) {
        val parsableByteArray = wrapped as t_2
        parsableByteArray.G(offset + length, data)
        parsableByteArray.I(offset)
        val cues = ArrayList<f2.b_2>()

        while (parsableByteArray.a() > 0) {
            // Each header needs 8 bytes; with fewer, g2.b_2.c is called with this message and a
            // false condition.
            g2.b_2.c("Incomplete Mp4Webvtt Top Level box header found.", parsableByteArray.a() >= 8)
            var remaining = parsableByteArray.j()
            // "vttc" box
            if (parsableByteArray.j() == 1987343459) {
                // The 8 header bytes count against the box size, so only the child boxes remain.
                // For example, a 26-byte box with one 18-byte child leaves 18, and that child then
                // uses 8 + 10, bringing it to 0.
                remaining -= 8
                var text: CharSequence? = null
                var cueBuilder: f2.a_2? = null

                while (remaining > 0) {
                    g2.b_2.c("Incomplete vtt cue box header found.", remaining >= 8)
                    val boxSize = parsableByteArray.j()
                    val boxType = parsableByteArray.j()
                    remaining -= 8
                    val payloadLength = boxSize - 8
                    // The payload is read as UTF-8 from the buffer's array a at index b, before J
                    // is called with the same length.
                    val boxPayload = String(parsableByteArray.a, parsableByteArray.b, payloadLength, StandardCharsets.UTF_8)
                    parsableByteArray.J(payloadLength)
                    remaining -= payloadLength
                    // "sttg" box
                    if (boxType == 1937011815) {
                        val settings = g4.g_2()
                        g4.h_2.e(boxPayload, settings)
                        // A settings box replaces any builder made earlier in the same cue, so if
                        // there are several, the last one wins.
                        cueBuilder = settings.a()
                        continue
                    }
                    // "payl" box
                    if (boxType == 1885436268) {
                        text = g4.h_2.f(null, boxPayload.trim { it <= ' ' }, Collections.EMPTY_LIST)
                    }
                }

                // A cue with no payload box still produces a cue, with empty text.
                if (text == null) {
                    text = ""
                }
                val cue: f2.b_2
                if (cueBuilder != null) {
                    cueBuilder.a = text
                    cueBuilder.b = null
                    cue = cueBuilder.a()
                } else {
                    // Without a settings box, the text is set on a default g4.g_2 and the cue is
                    // built from that.
                    val defaults = g4.g_2()
                    defaults.c = text
                    cue = defaults.a().a()
                }
                cues.add(cue)
                continue
            }
            // Any other box type is skipped: after the header is deducted, J is called with the
            // rest of its size. A 20-byte box skips 12 bytes.
            remaining -= 8
            parsableByteArray.J(remaining)
        }
        // All cues from one call go out together in a single x3.a_2, with the same constant for
        // both time values.
        output.accept(x3.a_2(cues, -9223372036854775807L, -9223372036854775807L))
    }

    @Throws(IOException::class)
    override fun f(writer: JsonWriter) {
        writer.name("params").beginObject()
        val body = wrapped as ByteArray
        val length: Int = body.size
        // Flag 0 is Base64.DEFAULT. The 10000 limit is checked against the raw byte count, not the
        // encoded length.
        val encodeToString = Base64.encodeToString(body, 0)
        if (length < 10000) {
            writer.name("body").value(encodeToString)
        } else {
            // A body of 10000 bytes or more is replaced by the zzf.d result for the encoded text
            // and "MD5". If that is null, neither body field is written, but bodylength still is.
            val digest = zzf.d(encodeToString, "MD5")
            if (digest != null) {
                writer.name("bodydigest").value(digest)
            }
        }
        writer.name("bodylength").value(length.toLong())
        writer.endObject()
    }

    /**
     * A zero velocity does nothing and returns false. Otherwise l() stops any running animation
     * before k starts the new fling. The velocity is truncated toward zero, so 0.5 becomes 0 yet
     * still returns true.
     */
    override fun g(velocity: Float): Boolean {
        if (velocity == 0.0f) {
            return false
        }
        l()
        (wrapped as NestedScrollView).k(velocity.toInt())
        return true
    }

    /**
     * Throws a NullPointerException when `wrapped` is null. Otherwise it returns a single entry,
     * keyed by the MobileAds class name, with a new q_2 status.
     */
    override fun getAdapterStatusMap(): Map<String, AdapterStatus> {
        val hashMap = HashMap<String, AdapterStatus>()
        Objects.requireNonNull(wrapped as zzex?)
        hashMap["com.google.android.gms.ads.MobileAds"] = q_2()
        return hashMap
    }

    /**
     * These two names are the WebView features this listener reports as supported.
     */
    override fun getSupportedFeatures(): Array<String> {
        return arrayOf(
            "WEB_MESSAGE_LISTENER",
            "WEB_MESSAGE_ARRAY_BUFFER"
        )
    }

    /**
     * Under lock m there are two outcomes. When l is false and k is non-null with N() true, l is
     * set and e is told about the suspension. In every other case, including a second call after l
     * was set, l is cleared, b.h gets the cause and flag, and both k and j are set to null.
     */
    override fun h(cause: Int, flag: Boolean) {
        val client = wrapped as com.google.android.gms.common.api.internal.a_2
        client.let {
            val lock: Lock = client.m
            lock.lock()
            try {
                if (!client.l && client.k != null && client.k!!.N()) {
                    client.l = true
                    client.e.onConnectionSuspended(cause)
                } else {
                    client.l = false
                    client.b.h(cause, flag)
                    client.k = null
                    client.j = null
                }
            } finally {
                lock.unlock()
            }
        }
    }

    /**
     * Stores the given result, which may be null, as j and then calls the same static m(client)
     * that c() uses, without touching the bundle in i.
     */
    override fun i(connectionResult: ConnectionResult?) {
        val client = wrapped as com.google.android.gms.common.api.internal.a_2
        val lock: Lock = client.m
        lock.lock()
        try {
            client.j = connectionResult
            com.google.android.gms.common.api.internal.a_2.m(client)
        } finally {
            lock.unlock()
        }
    }

    /**
     * Always returns true.
     */
    override fun j(): Boolean {
        return true
    }

    /**
     * The main screen's suggestion listener (wrapped: MainActivity): the tapped row's query takes
     * the place of the word being typed, as the refine arrow does, and is searched.
     */
    override fun onSuggestionClick(position: Int): Boolean {
        val main = wrapped as MainActivity
        val row = main.searchView.suggestionsAdapter.cursor
        row.moveToPosition(position)
        main.searchView.p(row.getString(row.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_QUERY)))
        main.searchGoButton.performClick()
        return true
    }

    /**
     * Negates the view's vertical scroll factor.
     */
    override fun k(): Float {
        val factorCompat = (wrapped as NestedScrollView).getVerticalScrollFactorCompat()
        return -factorCompat
    }

    /**
     * Calls abortAnimation on the scroll view's d. This throws if `wrapped` is not a
     * NestedScrollView.
     */
    override fun l() {
        wrapped.let { (it as NestedScrollView).d.abortAnimation() }
    }

    /**
     * Maps the index returned by hd.o_2.k to a Java value. Types 4, 9 and 11 recurse, so nested
     * arrays and maps are converted at every depth. For example, a map holding an array [1, 2.5]
     * becomes a HashMap holding an ArrayList of the two values converted by the type-2 branch.
     */
    fun convertValue(v: j1): Any? {
        when (hd.o_2.k(v)) {
            // Index 0 falls through to the final return, so it yields null.
            0 -> {
            }
            1 -> return v.F()
            // The P() check chooses between v.K() and v.I().
            2 -> return if (b0.f_2.a(v.P(), 3)) v.K() else v.I()
            3 -> {
                val timestamp = v.O()
                return vb.o_2(timestamp.x(), timestamp.w())
            }
            4 -> {
                // When b0.f_2.c gives 1, the value comes from f_2.k as a vb.o_2. When it gives 2,
                // the value from f_2.l is converted recursively, and null is returned if there is
                // none. Any other result gives null.
                val behavior = b0.f_2.c(a0.a_2.a)
                if (behavior != 1) {
                    if (behavior != 2) {
                        return null
                    }
                    val previous = com.bumptech.glide.f_2.l(v) ?: return null
                    return convertValue(previous)
                }
                val timestamp = com.bumptech.glide.f_2.k(v)
                return vb.o_2(timestamp.x(), timestamp.w())
            }
            5 -> return v.N()
            6 -> {
                val bytes = v.G()
                t1_2.e(bytes, "Provided ByteString must not be null.")
                return cd.a_2(bytes)
            }
            7 -> {
                val firestore = wrapped as FirebaseFirestore
                val resourceName = hd.m_2.k(v.M())
                // The name must have more than three segments, with "projects" at 0 and
                // "databases" at 2; segments 1 and 3 are then read as the project and database.
                com.bumptech.glide.f_2.o(
                    resourceName.a.size > 3 && resourceName.g(0) == "projects"
                            && resourceName.g(2) == "databases",
                    "Tried to parse an invalid resource name: %s", resourceName
                )
                val projectId = resourceName.g(1)
                val databaseId = resourceName.g(3)
                val referencedDatabase = hd.f_2(projectId, databaseId)
                val key = hd.h_2.c(v.M())
                val currentDatabase = firestore.c
                // A reference to another database is only logged. The returned cd.g_2 is bound to
                // the wrapped Firestore even so.
                if (referencedDatabase != currentDatabase) {
                    e2.d_2.Q(
                        2, "DocumentSnapshot",
                        "Document %s contains a document reference within a different database (%s/%s) which is not supported. It will be treated as a reference in the current database (%s/%s) instead.",
                        key.a, projectId, databaseId, currentDatabase.a, currentDatabase.b
                    )
                }
                return cd.g_2(key, firestore)
            }
            8 -> return cd.t_2(v.J().w(), v.J().x())
            9 -> {
                val array = v.E()
                val list = ArrayList<Any?>(array.y())
                for (element in array.a() as List<j1>) {
                    list.add(convertValue(element))
                }
                return list
            }
            10 -> {
                // Reads the array stored under the "value" key of the map and copies each
                // element's I() into a DoubleArray of the same length.
                val list = (v.L().w()["value"] as j1).E().a()
                val ds = DoubleArray(list.size)
                for (i in 0 until list.size) {
                    ds[i] = (list[i] as j1).I()
                }
                return e0_2(ds)
            }
            11 -> {
                val fields = v.L().w()
                val result = HashMap<String, Any?>()
                for (entry in fields.entries) {
                    result[entry.key as String] = convertValue(entry.value as j1)
                }
                return result
            }
            else -> {
                // Any other index calls f_2.h with the type's name and then throws
                // NullPointerException.
                com.bumptech.glide.f_2.h("Unknown value type: " + f7.i_2.x(v.P()))
                throw NullPointerException()
            }
        }
        return null
    }

    /**
     * Adds one space after a p_2 node whose d.d has bit 4 set, but only when the node from v() is
     * a d0_2 or a p_2 without that bit. Nothing is added when d0_2.L(builder) is true. All other
     * nodes are ignored.
     */
    override fun n(p0: Int, p1: w_2) {
        val builder = wrapped as StringBuilder
        if (p1 is p_2) {
            val next = p1.v()
            if ((p1.d.d and 4) == 0) {
                return
            }
            if (next !is d0_2) {
                if (next !is p_2) {
                    return
                }
                if ((next.d.d and 4) != 0) {
                    return
                }
            }
            if (!d0_2.L(builder)) {
                builder.append(' ')
            }
        }
    }

    /**
     * Text nodes (d0_2) are appended through p_2.K. A p_2 with bit 4 set, or tagged "br", adds a
     * space only to a non-empty builder, and only when d0_2.L(builder) is false, the same guard
     * that n() uses.
     */
    override fun q(p0: Int, p1: w_2) {
        val builder = wrapped as StringBuilder
        if (p1 is d0_2) {
            p_2.K(builder, p1)
        } else if (p1 is p_2) {
            if (builder.length > 0 && ((p1.d.d and 4) != 0 || p1.t("br")) && !d0_2.L(
                    builder
                )
            ) {
                builder.append(' ')
            }
        }
    }

    /**
     * When the target at index i exists with b set, the result is hd.h_2.c.a(target.a). Otherwise
     * the method starts from hd.h_2.c and unions the key sets of every document listed for i.
     * Documents missing from c are skipped, and an index with no list returns the starting set.
     */
    fun getEntryKeys(i: Int): tc.e_2 {
        val state: y_2 = (wrapped as ed.w_2).e()
        val documents = state.c
        val targetDocuments = state.d
        val target = state.g.get(i) as x_2?
        var keys: tc.e_2
        if (target != null && target.b) {
            keys = hd.h_2.c.a(target.a)
        } else {
            keys = hd.h_2.c
            if (targetDocuments.containsKey(i)) {
                for (value in targetDocuments.get(i) as List<ed.t_2>) {
                    if (documents.containsKey(value)) {
                        var larger = (documents.get(value) as v_2).c.e as tc.e_2
                        // Inserts the smaller set into the larger one.
                        if (keys.a.size() >= larger.a.size()) {
                            val swap = larger
                            larger = keys
                            keys = swap
                        }
                        val iterator = keys.iterator() as tc.d_2
                        while ((iterator.b as Iterator<*>).hasNext()) {
                            larger = larger.a(iterator.next())
                        }
                        keys = larger
                    }
                }
            }
        }
        return keys
    }

    override fun onBillingServiceDisconnected() {
        val activity: DonateActivity = wrapped as DonateActivity
        // Shows a notice on itemsLayout with duration -1, then posts m0(this, 10) to run 5000 ms
        // later on the calling thread's Looper through the no-argument Handler.
        notices.Notice.i(activity.itemsLayout, "Couldn't connect to billing service, retrying in 5 s",
            -1
        ).k()
        Handler().postDelayed(m0(this, 10), 5000L)
    }

    override fun onBillingSetupFinished(billingResult: x6.f_2) {
        val activity: DonateActivity = wrapped as DonateActivity
        // Any code other than 0 leaves coinShopButton and initialized unchanged.
        if (billingResult.a == 0) {
            // Each product gets an id and the type "inapp". qb.q_2.a and g0_2.i both receive the
            // count 3 along with the array.
            val coin1Builder = ii.l_2()
            coin1Builder.a = "coin1"
            coin1Builder.b = "inapp"
            val coin1 = coin1Builder.a()

            val coin5Builder = ii.l_2()
            coin5Builder.a = "coin5"
            coin5Builder.b = "inapp"
            val coin5 = coin5Builder.a()

            val coin20Builder = ii.l_2()
            coin20Builder.a = "coin20"
            coin20Builder.b = "inapp"
            val coin20 = coin20Builder.a()

            val products = arrayOf<Any?>(coin1, coin5, coin20)
            qb.q_2.a(3, products)
            val productList: v0_2? = g0_2.i(3, products)
            val params = qa.d_2()
            if (productList == null || productList.isEmpty()) {
                throw IllegalArgumentException("Product list cannot be empty.")
            }

            val productTypes = HashSet<String?>()
            val listIterator = productList.listIterator(0)
            while (listIterator.hasNext()) {
                val product = listIterator.next() as x6.l_2
                // "play_pass_subs" does not count as a type, so only the other types must match.
                // Here all three are "inapp", so the set holds 1 entry and the checks pass.
                if ("play_pass_subs" != product.b) {
                    productTypes.add(product.b)
                }
            }

            if (productTypes.size > 1) {
                throw IllegalArgumentException("All products should be of the same product type.")
            }
            params.a = zzbs.zzj(productList)
            if (params.a == null) {
                throw IllegalArgumentException("Product list must be set to a non empty list.")
            }
            val queryParams = p.n_2(params)
            // billingClient.r() is called before the query is sent with f and the ud.c_2 callback.
            // The shop button is enabled right after sending, without waiting for the reply.
            activity.billingClient.r()
            activity.billingClient.f(queryParams, ud.c_2(activity, 17))

            activity.coinShopButton.isEnabled = true
            activity.initialized = true
        }
    }

    override fun onFailure(exception: Exception) {
        // Only vb.i_2 failures are handled; any other exception is ignored here.
        if (exception is vb.i_2) {
            val logger = cc.i_2.f
            logger.c("Failure to refresh token; scheduling refresh after failure")
            val refresher = (wrapped as b9.b_2).c as cc.i_2
            val delaySeconds = refresher.b.toInt()
            // Doubles the delay up to 960 s, otherwise starts again at 30 s.
            refresher.b = if (delaySeconds != 30 && delaySeconds != 60 && delaySeconds != 120
                && delaySeconds != 240 && delaySeconds != 480) {
                if (delaySeconds != 960) 30L else 960L
            } else {
                2L * refresher.b
            }
            val currentTimeMillis = System.currentTimeMillis()
            // a is the absolute time of the next refresh, shown in the log. The same delay in
            // milliseconds is used for postDelayed. For example, 480 becomes 960, so e runs after
            // 960000 ms.
            refresher.a = refresher.b * 1000L + currentTimeMillis
            logger.c(f7.i_2.h(refresher.a, "Scheduling refresh for "))
            refresher.d.postDelayed(refresher.e, refresher.b * 1000L)
        }
    }

    override fun onPostMessage(
        view: WebView,
        message: InvocationHandler,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: InvocationHandler
    ) {
        // Each boundary object is turned into its typed interface through wh.b_2.e. Every port
        // gets its own p.n_2 wrapper holding the port interface in b.
        val boundaryMessage = wh.b_2.e(WebMessageBoundaryInterface::class.java, message) as WebMessageBoundaryInterface
        val ports = boundaryMessage.ports
        val messagePorts = arrayOfNulls<p.n_2>(ports.size)
        for (index in ports.indices) {
            val port = p.n_2(0.toByte(), 13)
            port.b = wh.b_2.e(WebMessagePortBoundaryInterface::class.java, ports[index]) as WebMessagePortBoundaryInterface
            messagePorts[index] = port
        }
        val webMessage: s5.d_2?
        if (m_2.a.b()) {
            val payload = wh.b_2.e(
                WebMessagePayloadBoundaryInterface::class.java,
                boundaryMessage.messagePayload
            ) as WebMessagePayloadBoundaryInterface
            val type = payload.type
            if (type != 0) {
                if (type != 1) {
                    webMessage = null
                } else {
                    webMessage = s5.d_2(payload.asArrayBuffer)
                }
            } else {
                webMessage = s5.d_2(payload.asString)
            }
        } else {
            webMessage = s5.d_2(boundaryMessage.data)
        }
        if (webMessage != null) {
            val replyBoundary: IsomorphicObjectBoundaryInterface = wh.b_2.e(
                JsReplyProxyBoundaryInterface::class.java,
                replyProxy
            ) as JsReplyProxyBoundaryInterface
            // The reply proxy's peer is fetched or created through getOrCreatePeer with a jc.n_2
            // factory, and that peer is what the wrapped s5.e_2 listener receives.
            val replyPeer = replyBoundary.getOrCreatePeer(jc.n_2(replyBoundary, 4)) as g_2
            (wrapped as s5.e_2).onPostMessage(view, webMessage, sourceOrigin, isMainFrame, replyPeer)
        }
    }

    /**
     * On success, the wrapped RecaptchaAction is run on the client, and the task from executeTask
     * is returned. On failure, a cc.q_2 exception turns into a task completed with an empty
     * string, and any other exception into a failed task carrying that same exception.
     */
    override fun then(task: Task<RecaptchaTasksClient>): Task<String> {
        return if (task.isSuccessful()) {
            (task.getResult() as RecaptchaTasksClient).executeTask(
                wrapped as RecaptchaAction
            )
        } else {
            val exception: Exception? = task.getException()
            Preconditions.h(exception)
            if (exception is cc.q_2) {
                if (Log.isLoggable("RecaptchaHandler", 4)) {
                    exception.message
                }
                Tasks.forResult("")
            } else {
                Tasks.forException(exception!!)
            }
        }
    }

    /**
     * Reports, under the given type, the milliseconds elapsed since startTimeMillis to the wrapped
     * zzk's h.
     */
    override fun zza(type: Int, startTimeMillis: Long) {
        (wrapped as zzk).h.zzb(type, System.currentTimeMillis() - startTimeMillis)
    }

    /**
     * Works like zza, but also passes the message to zzf.
     */
    override fun zzb(type: Int, startTimeMillis: Long, message: String?) {
        (wrapped as zzk).h.zzf(type, System.currentTimeMillis() - startTimeMillis, message)
    }

    /**
     * Does nothing when the view has no delegate b. A zzfe passes its a to zzdI, null passes null,
     * and any other MediaContent is only logged through zzo.a. A RemoteException is caught here.
     */
    override fun zza(content: MediaContent?) {
        val mediaDelegate = (wrapped as NativeAdView).b
        if (mediaDelegate != null) {
            try {
                if (content is zzfe) {
                    mediaDelegate.zzdI(content.a)
                } else if (content == null) {
                    mediaDelegate.zzdI(null)
                } else {
                    zzo.a("Use MediaContent provided by NativeAd.getMediaContent")
                }
            } catch (e: RemoteException) {
                zzo.a
            }
        }
    }

    /**
     * All four arguments are ignored; zzI is called on the wrapped zzm's c only when c is
     * non-null.
     */
    override fun zza(
        shouldAllowCustomClickGesture: Boolean,
        numAds: Int,
        errorCode: String?,
        errorMsg: String?,
    ) {
        val third: zzcgy? = (wrapped as zzm).c
        third?.zzI()
    }
}
