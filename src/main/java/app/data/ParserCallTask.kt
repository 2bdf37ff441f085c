/*
 * Runs one of two static Fl parsing calls later, through invoke(), using the stored parser,
 * handler and s_2 value.
 */
package app.data

import com.inmobi.media.Fl

import hg.a_2

import kotlin.jvm.internal.s_2

import org.xmlpull.v1.XmlPullParser

class ParserCallTask(
    val parser: XmlPullParser,
    val handler: Fl,
    val pos: s_2,
    val index: Int
) : a_2 {
    override fun invoke(): Any? {
        // Only index 0 calls Fl.b. Every other value, negatives included, calls Fl.a.
        return when (index) {
            0 -> Fl.b(parser, handler, pos)
            else -> Fl.a(parser, handler, pos)
        }
    }
}
