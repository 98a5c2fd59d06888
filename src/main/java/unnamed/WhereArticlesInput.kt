package unnamed

import com.apollographql.apollo3.api.Optional

/**
 * Every filter defaults to Optional.Absent, so an instance built with no arguments leaves all
 * twelve fields at it. Generated equality compares all twelve.
 */
data class WhereArticlesInput(
    val brand: Optional<Any?> = Optional.Absent,
    val breadcrumb: Optional<Any?> = Optional.Absent,
    val category: Optional<Any?> = Optional.Absent,
    val format: Optional<Any?> = Optional.Absent,
    val id: Optional<Any?> = Optional.Absent,
    val mainCategory: Optional<Any?> = Optional.Absent,
    val media: Optional<Any?> = Optional.Absent,
    val publicId: Optional<Any?> = Optional.Absent,
    val qualifier: Optional<Any?> = Optional.Absent,
    val source: Optional<Any?> = Optional.Absent,
    val tag: Optional<Any?> = Optional.Absent,
    val url: Optional<Any?> = Optional.Absent,
)
