/*
 * Builds a tree of compiled GraphQL selections once, in its initializer, for a document with id,
 * title, publish date, categories, a slideshow and a slideshow count. Inner selection lists are
 * created first as locals and then nested into FIELDS, so each list must exist before the field
 * that refers to it.
 */
package unnamed

import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object MobileHomeSelections {
    /**
     * Declared without a value and assigned exactly once in init, which Kotlin allows for a val.
     */
    val FIELDS: List<CompiledSelection>

    init {
        // Each category selects its __typename, a fragment on Category whose selections come from
        // UrlFields.root, and its non-null id.
        val categoriesSelections: List<CompiledSelection> = listOf(
            compiledField(
                name = "__typename",
                type = GraphQLString.type.notNull(),
                alias = null,
                condition = emptyList(),
                `arguments` = emptyList(),
                selections = emptyList()
            ),
            compiledFragment(
                typeCondition = "Category",
                possibleTypes = listOf("Category"),
                condition = emptyList(),
                selections = UrlFields.root
            ),
            compiledField(
                name = "id",
                type = GraphQLString.type.notNull(),
                alias = null,
                condition = emptyList(),
                `arguments` = emptyList(),
                selections = emptyList()
            )
        )
        // The media object selects __typename and a fragment on Media built from
        // ImageSchemaFields.fields.
        val mediaSelections: List<CompiledSelection> = listOf(
            compiledField(
                name = "__typename",
                type = GraphQLString.type.notNull(),
                alias = null,
                condition = emptyList(),
                `arguments` = emptyList(),
                selections = emptyList()
            ),
            compiledFragment(
                typeCondition = "Media",
                possibleTypes = listOf("Media"),
                condition = emptyList(),
                selections = ImageSchemaFields.fields
            )
        )
        // MediaType.type is used without notNull, so media may be null, as MediaFieldAdapter reads
        // it.
        val slideshowSelections: List<CompiledSelection> = listOf(
            compiledField(
                name = "media",
                type = MediaType.type,
                alias = null,
                condition = emptyList(),
                `arguments` = emptyList(),
                selections = mediaSelections
            )
        )
        // total is typed as a nullable GraphQLFloat with no sub-selections.
        val slideshowsDocumentsSelections: List<CompiledSelection> = listOf(
            compiledField(
                name = "total",
                type = GraphQLFloat.type,
                alias = null,
                condition = emptyList(),
                `arguments` = emptyList(),
                selections = emptyList()
            )
        )
        // Field order here is the selection order, with __typename requested last. categories is a
        // nullable list of non-null items, since notNull wraps the item type before list wraps it.
        // slideshowsDocuments carries the alias info, so its non-null data arrives under the key
        // info.
        FIELDS = listOf(
            compiledField(
                name = "id",
                type = GraphQLString.type.notNull(),
                alias = null,
                condition = emptyList(),
                `arguments` = emptyList(),
                selections = emptyList()
            ),
            compiledField(
                name = "title",
                type = GraphQLString.type,
                alias = null,
                condition = emptyList(),
                `arguments` = emptyList(),
                selections = emptyList()
            ),
            compiledField(
                name = "publishedAt",
                type = DateDefinitions.dateType(),
                alias = null,
                condition = emptyList(),
                `arguments` = emptyList(),
                selections = emptyList()
            ),
            compiledField(
                name = "categories",
                type = CategoryType.type.notNull().list(),
                alias = null,
                condition = emptyList(),
                `arguments` = emptyList(),
                selections = categoriesSelections
            ),
            compiledField(
                name = "slideshow",
                type = SlideshowDefaults.SLIDESHOW,
                alias = null,
                condition = emptyList(),
                `arguments` = emptyList(),
                selections = slideshowSelections
            ),
            compiledField(
                name = "slideshowsDocuments",
                type = SlideshowConnectionTypes.SLIDESHOW_CONNECTION_TYPE.notNull(),
                alias = "info",
                condition = emptyList(),
                `arguments` = emptyList(),
                selections = slideshowsDocumentsSelections
            ),
            compiledField(
                name = "__typename",
                type = GraphQLString.type.notNull(),
                alias = null,
                condition = emptyList(),
                `arguments` = emptyList(),
                selections = emptyList()
            )
        )
    }
}
