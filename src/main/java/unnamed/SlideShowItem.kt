/*
 * Slide-show entry that carries an optional title, ratio, picture URL and URL template. The
 * resizer is built once at construction from the template and is null when there is no template.
 * Equality, hashing and text output cover the four constructor fields plus a description slot that
 * is always null.
 */
package unnamed

import com.telsanex.common.core.images.PrismaResizer

class SlideShowItem(
    private val title: String?,
    private val ratio: Float?,
    private val picUrl: String?,
    private val picUrlTemplate: String?,
) : SlideShowItemSource {

    override fun getRatio(): Float? = ratio

    override fun getPicUrl(): String? = picUrl

    override fun getPicUrlTemplate(): String? = picUrlTemplate

    /**
     * Left out of equals and hashCode because it is derived entirely from picUrlTemplate, which is
     * compared.
     */
    override val resizer: PrismaResizer? =
        picUrlTemplate?.let { PrismaResizer(it) }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlideShowItem) return false

        if (title != other.title) return false
        if (null != null) return false
        if (ratio != other.ratio) return false
        if (picUrl != other.picUrl) return false
        if (picUrlTemplate != other.picUrlTemplate) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field contributes 0, so an item with every field null hashes to 0. A title
        // alone with hash h gives h·31^4.
        var result = title?.hashCode() ?: 0
        // description is always null and adds nothing but the factor
        result = 31 * result
        result = 31 * result + (ratio?.hashCode() ?: 0)
        result = 31 * result + (picUrl?.hashCode() ?: 0)
        result = 31 * result + (picUrlTemplate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SlideShowItem(title=$title, description=null, ratio=$ratio, picUrl=$picUrl, picUrlTemplate=$picUrlTemplate)"
    }
}
