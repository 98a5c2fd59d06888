package unnamed

import com.telsanex.common.core.images.PrismaResizer

/** What a news shows of itself in a list or a header: its id, picture and reading time. */
interface NewsFields {
    val apiId: String
    val picUrl: String?
    val picUrlTemplate: String?
    val readingTime: Int?
    val resizer: PrismaResizer?
}
