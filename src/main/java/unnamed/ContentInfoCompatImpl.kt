package unnamed

import android.content.ClipData
import android.view.ContentInfo

/** Read access to a platform ContentInfo, as ContentInfoCompat's implementations give it. */
interface ContentInfoCompatImpl {
    fun getClip(): ClipData

    fun getSource(): Int

    fun getFlags(): Int

    fun getContentInfo(): ContentInfo?
}
