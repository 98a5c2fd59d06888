/*
 * Builds, once when the object is initialised, the constant list of Apollo compiled selections
 * that says which fields of a post are fetched and how nested objects are expanded. Scalar fields
 * such as id, title, format and the two date fields take empty sub-selection lists. Object fields
 * nest their own selections, either as direct child fields or as a fragment whose field list comes
 * from another holder such as UrlFields.root or TagSelections.fields. Changing one of those shared
 * lists therefore also changes what this post selection fetches.
 */
package unnamed

import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

// Field selections requested for a post, with the nested selections of each object field.
object PostFields {
    /**
     * Every object field that spreads a fragment also asks for non-null __typename, so that the
     * returned object's concrete type can be matched to the fragment's type condition; the post's
     * own __typename comes last. The medias field is selected three times, with where filters on
     * type SLIDESHOW, IMAGE and VIDEO. Its third argument, slideshows, pictures or videos, differs
     * per entry, since GraphQL only allows one field name with differing arguments under distinct
     * response names. Tags are narrowed the same way to type TAG. Qualifiers, tags and medias are
     * nullable lists of non-null items.
     */
    val rootFields: List<CompiledSelection> = listOf(
        compiledField("id", GraphQLString.type.notNull(), null, emptyList(), emptyList(), emptyList()),
        compiledField(
            "category",
            CategoryType.type,
            null,
            emptyList(),
            emptyList(),
            listOf(
                compiledField(
                    "__typename",
                    GraphQLString.type.notNull(),
                    null,
                    emptyList(),
                    emptyList(),
                    emptyList(),
                ),
                compiledFragment("Category", listOf("Category"), emptyList(), UrlFields.root),
                compiledField(
                    "id",
                    GraphQLString.type.notNull(),
                    null,
                    emptyList(),
                    emptyList(),
                    emptyList(),
                ),
            )
        ),
        compiledField("url", UrlDefinitions.urlType, null, emptyList(), emptyList(), listOf(
            compiledField("__typename",
                GraphQLString.type.notNull(), null, emptyList(), emptyList(), emptyList()),
            compiledFragment("Url", listOf("Url"), emptyList(), PathSelections.fields)
        )),
        compiledField("title", GraphQLString.type, null, emptyList(), emptyList(), emptyList()),
        compiledField("publishedAt", DateDefinitions.dateType(), null, emptyList(), emptyList(), emptyList()),
        compiledField("editedAt", DateDefinitions.dateType(), null, emptyList(), emptyList(), emptyList()),
        compiledField("format", GraphQLString.type, null, emptyList(), emptyList(), emptyList()),
        compiledField("qualifiers", QualifierDefinitions.qualifierType().notNull().list(), null, emptyList(), emptyList(), listOf(
            compiledField("id", GraphQLString.type, null, emptyList(), emptyList(), emptyList()),
            compiledField("slug", GraphQLString.type, null, emptyList(), emptyList(), emptyList()),
            compiledField("title", GraphQLString.type, null, emptyList(), emptyList(), emptyList())
        )),
        compiledField("body", BodyDefinitions.type, null, emptyList(), emptyList(), listOf(
            compiledField("readingTime", ReadingTimeDefinitions.readingTimeType(), null, emptyList(), emptyList(), emptyList())
        )),
        compiledField("tags", TagHolder.tagType().notNull().list(), null, emptyList(), listOf(compiledArgument("where", mapOf("type" to mapOf("eq" to "TAG")), false, false)), listOf(
            compiledField("__typename", GraphQLString.type.notNull(), null, emptyList(), emptyList(), emptyList()),
            compiledFragment("Tag", listOf("Tag"), emptyList(), TagSelections.fields)
        )),
        compiledField("medias", MediaType.type.notNull().list(), "slideshows", emptyList(), listOf(compiledArgument("where", mapOf("type" to mapOf("eq" to "SLIDESHOW")), false, false)), listOf(
            compiledField("__typename", GraphQLString.type.notNull(), null, emptyList(), emptyList(), emptyList()),
            compiledFragment("Media", listOf("Media"), emptyList(), ImageSchemaFields.fields)
        )),
        compiledField("medias", MediaType.type.notNull().list(), "pictures", emptyList(), listOf(compiledArgument("where", mapOf("type" to mapOf("eq" to "IMAGE")), false, false)), listOf(
            compiledField("__typename", GraphQLString.type.notNull(), null, emptyList(), emptyList(), emptyList()),
            compiledFragment("Media", listOf("Media"), emptyList(), MediaItemSelections.fields)
        )),
        compiledField("medias", MediaType.type.notNull().list(), "videos", emptyList(), listOf(compiledArgument("where", mapOf("type" to mapOf("eq" to "VIDEO")), false, false)), listOf(
            compiledField("__typename", GraphQLString.type.notNull(), null, emptyList(), emptyList(), emptyList()),
            compiledFragment("Media", listOf("Media"), emptyList(), ArticleMediaFields.fields)
        )),
        compiledField("__typename", GraphQLString.type.notNull(), null, emptyList(), emptyList(), emptyList()),
    )
}
