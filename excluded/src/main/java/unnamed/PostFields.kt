package unnamed

// Field selections requested for a post, with the nested selections of each object field.
object PostFields {
    /**
     * Order of entries is the order of selections sent for a post. The three "medias" entries
     * share a field name, so each carries its own alias ("slideshows", "pictures", "videos") and
     * its own "where" type filter; without distinct aliases the selections would merge under one
     * response key. Each "__typename" selection sits beside a type-conditioned Fragment so the
     * response type can be matched to that fragment. Every argument here is a literal map with
     * both flags false, and no entry takes variables. "qualifiers" and "body" select plain fields
     * with no fragment, so no "__typename" is requested inside them. "tags" is filtered to type
     * "TAG" only, and the root "__typename" is requested last. Renaming an alias changes the key
     * the response is read under.
     */
    val rootFields: List<Field> = listOf(
        Field("id", scalarField(StringType, "id", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        Field(
            "category",
            objectSelectionFromSource(
                CategoryDefinitions,
                "category",
                "name",
                "type",
            ),
            null,
            emptyList(),
            emptyList(),
            listOf(
                Field(
                    "__typename",
                    scalarField(StringType, "__typename", "name", "type"),
                    null,
                    emptyList(),
                    emptyList(),
                    emptyList(),
                ),
                compiledFragment("Category", listOf("Category"), emptyList(), CategoryFragmentFields.fields),
                Field(
                    "id",
                    scalarField(StringType, "id", "name", "type"),
                    null,
                    emptyList(),
                    emptyList(),
                    emptyList(),
                ),
            )
        ),
        Field("url", UrlDefinitions.urlType(), null, emptyList(), emptyList(), listOf(
            Field("__typename",
                scalarField(StringType, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
            compiledFragment("Url", listOf("Url"), emptyList(), PathSelections.fields)
        )),
        Field("title", StringType, null, emptyList(), emptyList(), emptyList()),
        Field("publishedAt", DateDefinitions.dateType(), null, emptyList(), emptyList(), emptyList()),
        Field("editedAt", DateDefinitions.dateType(), null, emptyList(), emptyList(), emptyList()),
        Field("format", StringType, null, emptyList(), emptyList(), emptyList()),
        Field("qualifiers", list(nonNull(QualifierDefinitions.qualifierType())), null, emptyList(), emptyList(), listOf(
            Field("id", StringType, null, emptyList(), emptyList(), emptyList()),
            Field("slug", StringType, null, emptyList(), emptyList(), emptyList()),
            Field("title", StringType, null, emptyList(), emptyList(), emptyList())
        )),
        Field("body", objectSelectionFromSource(BodyDefinitions, "body", "name", "type"), null, emptyList(), emptyList(), listOf(
            Field("readingTime", ReadingTimeDefinitions.readingTimeType(), null, emptyList(), emptyList(), emptyList())
        )),
        Field("tags", list(nonNull(TagHolder.tagType())), null, emptyList(), listOf(Argument("where", mapOf("type" to mapOf("eq" to "TAG")), false, false)), listOf(
            Field("__typename", scalarField(StringType, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
            compiledFragment("Tag", listOf("Tag"), emptyList(), TagSelections.fields)
        )),
        Field("medias", list(nonNull(MediaDefinitions.mediaType())), "slideshows", emptyList(), listOf(Argument("where", mapOf("type" to mapOf("eq" to "SLIDESHOW")), false, false)), listOf(
            Field("__typename", scalarField(StringType, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
            compiledFragment("Media", listOf("Media"), emptyList(), ImageSchemaFields.fields)
        )),
        Field("medias", list(nonNull(MediaDefinitions.mediaType())), "pictures", emptyList(), listOf(Argument("where", mapOf("type" to mapOf("eq" to "IMAGE")), false, false)), listOf(
            Field("__typename", scalarField(StringType, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
            compiledFragment("Media", listOf("Media"), emptyList(), VideoFields.fields)
        )),
        Field("medias", list(nonNull(MediaDefinitions.mediaType())), "videos", emptyList(), listOf(Argument("where", mapOf("type" to mapOf("eq" to "VIDEO")), false, false)), listOf(
            Field("__typename", scalarField(StringType, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
            compiledFragment("Media", listOf("Media"), emptyList(), ArticleMediaFields.fields)
        )),
        Field("__typename", scalarField(StringType, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
    )
}
