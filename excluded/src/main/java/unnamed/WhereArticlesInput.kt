package unnamed

/**
 * Every filter defaults to EmptyArrayFilter, so an instance built with no arguments leaves all
 * twelve fields at it. Generated equality compares all twelve.
 */
data class WhereArticlesInput(
    val brand: ArrayBrandKeyValue = EmptyArrayFilter,
    val breadcrumb: ArrayBrandKeyValue = EmptyArrayFilter,
    val category: ArrayBrandKeyValue = EmptyArrayFilter,
    val format: ArrayBrandKeyValue = EmptyArrayFilter,
    val id: ArrayBrandKeyValue = EmptyArrayFilter,
    val mainCategory: ArrayBrandKeyValue = EmptyArrayFilter,
    val media: ArrayBrandKeyValue = EmptyArrayFilter,
    val publicId: ArrayBrandKeyValue = EmptyArrayFilter,
    val qualifier: ArrayBrandKeyValue = EmptyArrayFilter,
    val source: ArrayBrandKeyValue = EmptyArrayFilter,
    val tag: ArrayBrandKeyValue = EmptyArrayFilter,
    val url: ArrayBrandKeyValue = EmptyArrayFilter,
)
