/*
 * Function reference of arity 15 that turns untyped column values into ArticleData. Each argument
 * is cast to its column type, and numeric columns are narrowed through Number. The four title
 * columns become a Title only when titleId is present.
 */
package unnamed
import kotlin.jvm.internal.FunctionReferenceImpl

import java.time.LocalDate
import kotlin.jvm.functions.Function15

class MapperReference(
  arity: Int,
  receiver: Any?,
  owner: Class<*>,
  name: String,
  signature: String,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, 0),
  Function15<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?> {

  override fun invoke(
    p0: Any?,
    p1: Any?,
    p2: Any?,
    p3: Any?,
    p4: Any?,
    p5: Any?,
    p6: Any?,
    p7: Any?,
    p8: Any?,
    p9: Any?,
    p10: Any?,
    p11: Any?,
    p12: Any?,
    p13: Any?,
    p14: Any?,
  ): ArticleData {
    val articleId = p0 as String
    val issueId = p1 as String
    val publicationDate = p2 as LocalDate?
    val title = p3 as String?
    val pictureUrl = p4 as String?
    val wordCount = p5 as Int?
    val likeCount = (p6 as Number).toInt()
    val readingCount = (p7 as Number).toInt()
    val ratio = (p8 as Number).toFloat()
    val bookmarked = p9 as Boolean
    val titleId = p10 as String?
    val titleName = p11 as String?
    val titlePicture = p12 as String?
    val titleCategory = p13 as String?
    val urlAcpm = p14 as String?
    receiver as ArticleMapper
    val titleInfo = if (titleId != null) Title(titleId, titleName, titleCategory, titlePicture) else null
    // The constructor order differs from the argument order: readingCount comes before likeCount,
    // and a null wordCount becomes 0.
    return ArticleData(
      articleId,
      issueId,
      publicationDate,
      title,
      pictureUrl,
      wordCount ?: 0,
      bookmarked,
      readingCount,
      likeCount,
      ratio,
      titleInfo,
      urlAcpm,
    )
  }
}
