/*
 * Holds slide show summary data. The resizer is built once from the picture template and is null
 * when there is no template.
 */
package unnamed

import com.telsanex.common.core.images.PrismaResizer
import java.time.OffsetDateTime

data class SlideShowLite(
    val id: String?,
    val title: String?,
    val datePublish: OffsetDateTime?,
    val slidesCount: Int,
    val cursor: String?,
    val ratio: Float,
    override val picUrl: String?,
    override val picUrlTemplate: String?,
) : SlideShow {
    override val resizer: PrismaResizer? = picUrlTemplate?.let { PrismaResizer(it) }
}
