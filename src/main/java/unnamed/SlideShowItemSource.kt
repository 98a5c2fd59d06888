package unnamed

import com.telsanex.common.core.images.PrismaResizer

/** One slide of a slideshow: its picture, the picture's URL template and ratio, and the resizer. */
interface SlideShowItemSource {
    fun getRatio(): Float?
    fun getPicUrl(): String?
    fun getPicUrlTemplate(): String?
    val resizer: PrismaResizer?
}
