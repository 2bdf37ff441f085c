/*
 * Forwards each PixelCopy completion, together with the stored callback and owner, to the static
 * qg_2.a.
 */
package app.data

import android.view.PixelCopy
import com.inmobi.media.qg_2
import kotlin.jvm.internal.s_2

class PixelCopyFinishedListener(
    val callback: s_2,
    val owner: qg_2
) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(resultCode: Int) {
        qg_2.a(callback, owner, resultCode)
    }
}
