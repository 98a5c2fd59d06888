/*
 * Exposes a picture's address, its address template and an optional PrismaResizer, each of which
 * may be null.
 */
package unnamed

import com.telsanex.common.core.images.PrismaResizer

interface PicUrlProvider {
    val picUrl: String?
    val picUrlTemplate: String?
    val resizer: PrismaResizer?
}
