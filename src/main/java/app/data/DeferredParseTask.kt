/*
 * Defers one of two static Fl.a overloads until invoke() is called, packaging the parser, handler
 * and payload values at construction time. Each public constructor fixes the branch tag, so
 * invoke() always casts the stored values back to the types that constructor accepted.
 */
package app.data

import com.inmobi.media.Fl

import hg.a_2

import java.io.Serializable

import kotlin.jvm.internal.s_2
import kotlin.jvm.internal.v_2

import org.xmlpull.v1.XmlPullParser

/**
 * The private tag i selects the branch in invoke(): 0 for the v_2-holder form and 1 for the s_2
 * form.
 */
class DeferredParseTask private constructor(
    val i: Int,
    val parser: XmlPullParser,
    val handler: Fl,
    val items: ArrayList<*>,
    val holder: Serializable,
    val extra: Serializable
) : a_2 {

    constructor(parser: XmlPullParser, handler: Fl, items: ArrayList<*>, holder: v_2, extra: ArrayList<*>) : this(
        0, parser, handler, items, holder, extra)
    /**
     * The parameter order differs from storage order: the first s_2 goes to extra and the second
     * to holder, and invoke() passes them back to Fl.a in that same order.
     */
    constructor(parser: XmlPullParser, handler: Fl, extra: s_2, holder: s_2, items: ArrayList<*>) : this(
        1, parser, handler, items, holder, extra)

    override fun invoke(): Any? {
        return when (i) {
            0 -> Fl.a(parser, handler, items, holder as v_2, extra as ArrayList<*>)
            else -> Fl.a(parser, handler, extra as s_2, holder as s_2, items)
        }
    }
}
