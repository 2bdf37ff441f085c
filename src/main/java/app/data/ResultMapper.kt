/*
 * Applies one of many single-argument functions through the l_2 invoke() interface, with the
 * function fixed by the index given at construction. Each branch first casts its input to the type
 * it expects, so a mismatched input throws ClassCastException before any other work.
 */
package app.data

import android.os.Process

import com.inmobi.media.I2
import com.inmobi.media.ci_2
import com.inmobi.media.d6_2
import com.inmobi.media.ki_2
import com.inmobi.media.r7_2
import com.inmobi.media.w3

import c5.a_2

import java.util.Arrays

import kotlin.jvm.internal.w_2

import links.PlatformLink

import org.json.JSONObject

import ph.k

import prefs.PreferencesRepository

import qh.q_2

import zg.x_2

import hg.l_2

// Maps the argument with the function selected by the index.
class ResultMapper(val index: Int) : l_2 {

    /**
     * The owner argument is discarded; only the index is kept.
     */
    constructor(owner: Any?, index: Int) : this(index)

    override fun invoke(input: Any?): Any? {
        // Indexes 0 to 21 are matched explicitly. Any other index casts the input to a nullable
        // xf.f_2 and returns it only if it is also an x_2, otherwise null.
        return when (index) {
            0 -> ci_2.c(input as ki_2)
            1 -> ci_2.a(input as JSONObject)
            2 -> d6_2.a(input as Int)
            3 -> r7_2.a(input as ci_2)
            4 -> w3.a(input as I2)
            5 -> {
                val cur = (input as a_2).L("SELECT COUNT(postId) FROM Seen")
                try {
                    // If I() reports a row, column 0 is read as a Long and narrowed to Int.
                    // Otherwise the count is 0.
                    if (cur.I())
                        cur.getLong(0).toInt()
                    else
                        0
                } finally {
                    // Closing in finally releases the result even when reading column 0 throws.
                    cur.close()
                }
            }
            6 -> {
                val cur = (input as a_2).L("DELETE FROM Seen")
                try {
                    // I() is called once to step the DELETE statement. Its result is ignored, and
                    // the branch returns null.
                    cur.I()
                } finally {
                    cur.close()
                }
                null
            }
            7 -> {
                val builder = input as mh.a_2
                // FactoryInvoker(29) falls through to its else branch, so this entry's task yields
                // ph.z_2.b.
                mh.a_2.a(builder, "JsonPrimitive", ph.m_2(FactoryInvoker(29)))
                mh.a_2.a(builder, "JsonNull", ph.m_2(k(0)))
                mh.a_2.a(builder, "JsonLiteral", ph.m_2(k(1)))
                mh.a_2.a(builder, "JsonObject", ph.m_2(k(2)))
                mh.a_2.a(builder, "JsonArray", ph.m_2(k(3)))
                tf.y_2.a
            }
            8 -> {
                (input as Map.Entry<*, *>).let {
                    val key = it.key as String
                    val value = it.value as ph.i_2
                    val builder = StringBuilder()
                    // The key is written through q_2.a rather than appended directly. The value
                    // then follows a colon via its toString.
                    q_2.a(builder, key)
                    builder.append(':').append(value).toString()
                }
            }
            9 -> (input as Char) == '-'
            10 -> (input as Char) == '-'
            11 -> {
                input as Char
                input == 'T' || input == 't'
            }
            12 -> (input as Char) == ':'
            13 -> (input as Char) == ':'
            14 -> {
                input as Char
                // Because ':' is the character right after '9', this accepts exactly '0' to '9'.
                // For example, '9' gives true and ':' gives false.
                input >= '0' && input < ':'
            }
            15 -> {
                (input as JSONObject).run {
                    val platform = this.getString("platform")
                    PlatformLink(platform, this.getString("url"))
                }
            }
            16 -> {
                input as u4.a_2
                // Every call ends in this throw once the cast succeeds.
                throw tf.i_2(0)
            }
            17 -> {
                input as c5.c_2
                input.I()
            }
            18 -> {
                input as c5.c_2

                with(vf.j_2()) {
                    // Column 0 of each row is collected as an Int until I() returns false. An
                    // empty result passes an empty collection to hb.a_2.g.
                    while (input.I()) {
                        this.add(input.getLong(0).toInt())
                    }
                    hb.a_2.g(this)
                }
            }
            19 -> {
                input as i1.c_2
                w_2.a(PreferencesRepository::class.java).d()
                // The pid is read but not used; the branch returns m1.b_2(true).
                Process.myPid()
                m1.b_2(true)
            }
            20 -> {
                (input as Map.Entry<*, *>).let {
                    val key = it.key as String
                    var value = it.value
                    val builder = b0.f_2.b(key, " : ")
                    // Only object arrays match Array<*>. Primitive arrays such as IntArray are
                    // appended through their own toString.
                    if (value is Array<*>) {
                        // For example, key "ids" with arrayOf(1, 2) produces "ids : [1, 2]".
                        value = Arrays.toString(value)
                    }
                    builder.append(value).toString()
                }
            }
            21 -> {
                input as a6.f_2
                input.javaClass.simpleName
            }
            else -> (input as xf.f_2?) as? x_2
        }
    }
}
