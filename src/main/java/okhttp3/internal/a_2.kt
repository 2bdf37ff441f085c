/*
 * Maps a LinkedTags node either to its c link (or null) when a is 0, or otherwise to "key=value"
 * built from its a and b fields.
 */
package okhttp3.internal

internal class a_2(@JvmField val a: Int) : Function1<LinkedTags, Any?> {
    override fun invoke(tags: LinkedTags): Any? {
        return when (a) {
            0 -> tags.c as? LinkedTags
            else -> {
                val key = tags.a
                val value = tags.b
                "$key=$value"
            }
        }
    }
}
