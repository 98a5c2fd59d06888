package unnamed

import com.telsanex.common.core.images.PrismaResizer

/** A slideshow as listed: its cover picture, the picture's URL template and the resizer filling it. */
interface SlideShow {
    val picUrl: String?
    val picUrlTemplate: String?
    val resizer: PrismaResizer?
}
