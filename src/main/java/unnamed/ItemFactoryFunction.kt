/*
 * Builds an IssueWithRight from exactly 27 positional arguments. It checks the count, casts each
 * slot to its expected type, assembles a Magazine in its own argument order, and pairs it with the
 * right id and label.
 */
package unnamed

import java.time.LocalDate
import kotlin.jvm.functions.FunctionN

class ItemFactoryFunction (
    private val itemRepository: MagazineRepository2
) : AbstractLambda(27),
    FunctionN<Any?> {
    override fun invoke(vararg args: Any?): IssueWithRight {
        // Fewer or more arguments throw before any cast is tried.
        if (args.size != 27) throw IllegalArgumentException("Expected 27 arguments")
        val itemId = args[0] as String
        val name = args[1] as String?
        val number = (args[2] as Number).toInt()
        val pageCount = (args[3] as Number).toInt()
        val isFree = args[4] as Boolean?
        val publicationDate = args[5] as LocalDate?
        val readingTime = (args[6] as Number).toFloat()
        val isDownloaded = args[7] as Boolean
        val isFavorite = args[8] as Boolean
        // Null categories become an empty list when the Magazine is built.
        val categories = args[9] as List<*>?
        val isRead = args[10] as Boolean
        val lastPage = (args[11] as Number).toInt()
        val isNew = args[12] as Boolean
        val isPremium = args[13] as Boolean
        // The cover sizes are cast straight to Int?, so unlike the numeric slots that go through
        // Number, a Long here throws ClassCastException.
        val coverWidth = args[14] as Int?
        val coverHeight = args[15] as Int?
        val fileSize = (args[16] as Number).toLong()
        val coverUrl = args[17] as String?
        val downloadUrl = args[18] as String?
        val titleId = args[19] as String
        val titleName = args[20] as String?
        val brandId = args[21] as String
        val brandName = args[22] as String?
        val brandSlug = args[23] as String?
        // Read but not used for the result.
        val externalId = args[24] as String?
        val rightId = args[25] as String?
        val rightLabel = args[26] as String?
        val issue = Magazine(
            itemId, brandId, brandName, brandSlug, titleId, titleName, number, pageCount, name,
            isFree, publicationDate, readingTime, isDownloaded, isFavorite, (categories ?: emptyList<String>()) as List<String>,
            isRead, lastPage, isNew, isPremium, coverWidth, coverHeight, fileSize, coverUrl, downloadUrl
        )
        // Only the issue, rightId and rightLabel reach the result.
        return IssueWithRight(issue, rightId, rightLabel)
    }
}
