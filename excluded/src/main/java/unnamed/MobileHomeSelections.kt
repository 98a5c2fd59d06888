package unnamed

/**
 * Builds the selection tree for a slideshow-style document: id, title, publishedAt, categories,
 * slideshow media, and a document count.
 */
object MobileHomeSelections {
    val FIELDS: List<Selection>

    /**
     * Nested selection lists are built first because FIELDS refers to them, so their declarations
     * must come before its assignment.
     */
    init {
        // Each category selects __typename, URL fields applied only to the Category type, and id.
        val categoriesSelections: List<Selection> = listOf(
            Field(
                name = "__typename",
                type = scalarFieldType(StringType.type, "__typename", "name", "type"),
                alias = null,
                condition = emptyList(),
                `arguments` = emptyList(),
                selections = emptyList()
            ),
            InlineFragment(
                typeCondition = "Category",
                possibleTypes = possibleTypesOf("Category", "Category", "typeCondition", "possibleTypes"),
                condition = emptyList(),
                selections = UrlFields.fields
            ),
            Field(
                name = "id",
                type = scalarFieldType(StringType.type, "id", "name", "type"),
                alias = null,
                condition = emptyList(),
                `arguments` = emptyList(),
                selections = emptyList()
            )
        )
        // Media fields apply only when the object's type is Media. __typename is selected so that
        // the type can be checked.
        val mediaSelections: List<Selection> = listOf(
            Field(
                name = "__typename",
                type = scalarFieldType(StringType.type, "__typename", "name", "type"),
                alias = null,
                condition = emptyList(),
                `arguments` = emptyList(),
                selections = emptyList()
            ),
            InlineFragment(
                typeCondition = "Media",
                possibleTypes = possibleTypesOf("Media", "Media", "typeCondition", "possibleTypes"),
                condition = emptyList(),
                selections = MediaFields.fields
            )
        )
        // The slideshow object holds a single media field that uses mediaSelections.
        val slideshowSelections: List<Selection> = listOf(
            Field(
                name = "media",
                type = objectSelectionFromSource(MediaType.type, "media", "name", "type"),
                alias = null,
                condition = emptyList(),
                `arguments` = emptyList(),
                selections = mediaSelections
            )
        )
        // Only the total count of slideshow documents is requested.
        val slideshowsDocumentsSelections: List<Selection> = listOf(
            Field(
                name = "total",
                type = IntType.type,
                alias = null,
                condition = emptyList(),
                `arguments` = emptyList(),
                selections = emptyList()
            )
        )
        // slideshowsDocuments is read under the alias "info", so response parsing must look for
        // "info" rather than the field name. categories is a list whose elements are non-null but
        // which may itself be null. __typename comes last, following the order used in the other
        // selections.
        FIELDS = listOf(
            Field(
                name = "id",
                type = scalarFieldType(StringType.type, "id", "name", "type"),
                alias = null,
                condition = emptyList(),
                `arguments` = emptyList(),
                selections = emptyList()
            ),
            Field(
                name = "title",
                type = StringType.type,
                alias = null,
                condition = emptyList(),
                `arguments` = emptyList(),
                selections = emptyList()
            ),
            Field(
                name = "publishedAt",
                type = DateTimeType.type,
                alias = null,
                condition = emptyList(),
                `arguments` = emptyList(),
                selections = emptyList()
            ),
            Field(
                name = "categories",
                type = listType(nonNullType(CategoryType.type)),
                alias = null,
                condition = emptyList(),
                `arguments` = emptyList(),
                selections = categoriesSelections
            ),
            Field(
                name = "slideshow",
                type = objectSelectionFromSource(SlideshowType.type, "slideshow", "name", "type"),
                alias = null,
                condition = emptyList(),
                `arguments` = emptyList(),
                selections = slideshowSelections
            ),
            Field(
                name = "slideshowsDocuments",
                type = SlideshowsDocumentsType.notNullType(),
                alias = "info",
                condition = emptyList(),
                `arguments` = emptyList(),
                selections = slideshowsDocumentsSelections
            ),
            Field(
                name = "__typename",
                type = scalarFieldType(StringType.type, "__typename", "name", "type"),
                alias = null,
                condition = emptyList(),
                `arguments` = emptyList(),
                selections = emptyList()
            )
        )
    }
}
