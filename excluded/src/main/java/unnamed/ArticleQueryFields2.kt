/*
 * Holds the compiled selection sets of an article query as lists that root ties together. Each
 * private list is the sub-selection of one object field in root, passed as that field's last
 * argument. Polymorphic fields ask for __typename next to an inline fragment, so the response type
 * can be matched against the fragment's type condition. Only root is public, and nothing here is
 * computed per call: all lists are built once, when the companion object initializes.
 */
package unnamed

import com.apollographql.apollo3.api.CompiledField

abstract class ArticleQueryFields2 {
    companion object {
        /**
         * Category sub-selection: __typename and id are requested directly, and the rest comes
         * from CategoryFields.selections when the object is a Category.
         */
        private val category: List<Selection2> = listOf(
            compiledField("__typename", Config.notNullType(ScalarFields.type, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
            InlineFragment("Category", Config.singletonList("Category", "Category", "typeCondition", "possibleTypes"), emptyList(), CategoryFields.selections),
            compiledField("id", Config.notNullType(ScalarFields.type, "id", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        )
        /**
         * Url sub-selection; unlike category it requests no id, only __typename plus the fields of
         * UrlFields.selections on a Url.
         */
        private val url: List<Selection2> = listOf(
            compiledField("__typename", Config.notNullType(ScalarFields.type, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
            InlineFragment("Url", Config.singletonList("Url", "Url", "typeCondition", "possibleTypes"), emptyList(), UrlFields.selections),
        )

        /**
         * Qualifiers and body hold plain scalar fields, so they have no __typename and no inline
         * fragment.
         */
        private val qualifiers: List<CompiledField> = listOf(
            compiledField("id", ScalarFields.type, null, emptyList(), emptyList(), emptyList()),
            compiledField("slug", ScalarFields.type, null, emptyList(), emptyList(), emptyList()),
            compiledField("title", ScalarFields.type, null, emptyList(), emptyList(), emptyList()),
        )
        private val body: List<CompiledField> = listOf(compiledField("readingTime", ReadingTimeTypes.type, null, emptyList(), emptyList(), emptyList()))
        /**
         * Tag sub-selection; its type condition list is built with listOf directly rather than
         * through Config.singletonList, with the same single entry.
         */
        private val tags: List<Selection2> = listOf(
            compiledField("__typename", Config.notNullType(ScalarFields.type, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
            InlineFragment("Tag", listOf("Tag"), emptyList(), TagFields.selections),
        )
        /**
         * Slideshows, pictures and videos all narrow on Media and differ only in the fragment
         * selections they reuse, so each filtered medias list can return a different set of
         * fields.
         */
        private val slideshows: List<Selection2> = listOf(
            compiledField("__typename", Config.notNullType(ScalarFields.type, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
            InlineFragment("Media", Config.singletonList("Media", "Media", "typeCondition", "possibleTypes"), emptyList(), SlideshowFields.selections),
        )
        private val pictures: List<Selection2> = listOf(
            compiledField("__typename", Config.notNullType(ScalarFields.type, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
            InlineFragment("Media", Config.singletonList("Media", "Media", "typeCondition", "possibleTypes"), emptyList(), PictureFields.selections),
        )
        private val videos: List<Selection2> = listOf(
            compiledField("__typename", Config.notNullType(ScalarFields.type, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
            InlineFragment("Media", Config.singletonList("Media", "Media", "typeCondition", "possibleTypes"), emptyList(), VideoFields.selections),
        )

        /**
         * Must stay below the private lists: companion properties initialize in declaration order,
         * so a list declared after root would still be null when root is built. The three medias
         * entries share one field name and are told apart by their third argument, which is null
         * in every other entry, and by a where argument that filters type to SLIDESHOW, IMAGE or
         * VIDEO; tags is filtered the same way to TAG.
         */
        @JvmField
        val root: List<Selection2> = listOf(
            compiledField("id", Config.notNullType(ScalarFields.type, "id", "name", "type"), null, emptyList(), emptyList(), emptyList()),
            compiledField("category", Config.checkedType(ArticleAdapterFields.type, "category", "name", "type"), null, emptyList(), emptyList(), category),
            compiledField("url", URLScalar.type, null, emptyList(), emptyList(), url),
            compiledField("title", ScalarFields.type, null, emptyList(), emptyList(), emptyList()),
            compiledField("publishedAt", DateFields.type, null, emptyList(), emptyList(), emptyList()),
            compiledField("editedAt", DateFields.type, null, emptyList(), emptyList(), emptyList()),
            compiledField("format", FormatType.type, null, emptyList(), emptyList(), emptyList()),
            compiledField("qualifiers", ListTypes.list(ListTypes.notNull(QualifierFields.type)), null, emptyList(), emptyList(), qualifiers),
            compiledField("body", Config.checkedType(BodyFields.type, "body", "name", "type"), null, emptyList(), emptyList(), body),
            compiledField(
                "tags", ListTypes.list(ListTypes.notNull(TagType.type)), null, emptyList(),
                listOf(compiledArgument("where", mapOf("type" to mapOf("eq" to "TAG")), false, false)), tags
            ),
            compiledField(
                "medias", ListTypes.list(ListTypes.notNull(MediaType.type)), "slideshows", emptyList(),
                listOf(compiledArgument("where", mapOf("type" to mapOf("eq" to "SLIDESHOW")), false, false)), slideshows
            ),
            compiledField(
                "medias", ListTypes.list(ListTypes.notNull(MediaType.type)), "pictures", emptyList(),
                listOf(compiledArgument("where", mapOf("type" to mapOf("eq" to "IMAGE")), false, false)), pictures
            ),
            compiledField(
                "medias", ListTypes.list(ListTypes.notNull(MediaType.type)), "videos", emptyList(),
                listOf(compiledArgument("where", mapOf("type" to mapOf("eq" to "VIDEO")), false, false)), videos
            ),
            compiledField("__typename", Config.notNullType(ScalarFields.type, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        )
    }
}
