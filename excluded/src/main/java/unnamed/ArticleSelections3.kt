package unnamed

/**
 * Builds the selection tree for the slideshow article query once, when the object is first
 * touched.
 */
object ArticleSelections3 {
    val articleSelections: List<Selection2>

    init {
        val articleFields = listOf<Selection2>(
            Field2("__typename", Utils.scalarField(StringType, "__typename", "name", "type"), null, EmptyValue, EmptyValue, EmptyValue),
            InlineFragment("Article", Utils.singletonList("Article", "Article", "typeCondition", "possibleTypes"), EmptyValue, MobileHomeSelections.FIELDS),
            Field2("id", Utils.scalarField(StringType, "id", "name", "type"), null, EmptyValue, EmptyValue, EmptyValue)
        )
        val authorFields = listOf(Field2("id", Utils.scalarField(StringType, "id", "name", "type"), null, EmptyValue, EmptyValue, EmptyValue))
        val categoryFields = listOf(Field2("id", Utils.scalarField(StringType, "id", "name", "type"), null, EmptyValue, EmptyValue, EmptyValue))
        val personFields = listOf(Field2("id", Utils.scalarField(StringType, "id", "name", "type"), null, EmptyValue, EmptyValue, EmptyValue))
        val recipeFields = listOf(Field2("id", Utils.scalarField(StringType, "id", "name", "type"), null, EmptyValue, EmptyValue, EmptyValue))
        val recipeCategoryFields = listOf(Field2("id", Utils.scalarField(StringType, "id", "name", "type"), null, EmptyValue, EmptyValue, EmptyValue))
        // The node is polymorphic, so each concrete type gets its own inline fragment; only
        // Article asks for more than id.
        val nodeFields = listOf<Selection2>(
            Field2("__typename", Utils.scalarField(StringType, "__typename", "name", "type"), null, EmptyValue, EmptyValue, EmptyValue),
            InlineFragment("Article", Utils.singletonList("Article", "Article", "typeCondition", "possibleTypes"), EmptyValue, articleFields),
            InlineFragment("Author", Utils.singletonList("Author", "Author", "typeCondition", "possibleTypes"), EmptyValue, authorFields),
            InlineFragment("Category", Utils.singletonList("Category", "Category", "typeCondition", "possibleTypes"), EmptyValue, categoryFields),
            InlineFragment("Person", Utils.singletonList("Person", "Person", "typeCondition", "possibleTypes"), EmptyValue, personFields),
            InlineFragment("Recipe", Utils.singletonList("Recipe", "Recipe", "typeCondition", "possibleTypes"), EmptyValue, recipeFields),
            InlineFragment("RecipeCategory", Utils.singletonList("RecipeCategory", "RecipeCategory", "typeCondition", "possibleTypes"), EmptyValue, recipeCategoryFields)
        )
        // The response key is "item", so parsed data exposes node under that alias and not "node".
        val edgeFields = listOf(Field2("node", ContentTypeDefinitions.type, "item", EmptyValue, EmptyValue, nodeFields))
        val connectionFields = listOf(
            Field2("total", IntType.type(), null, EmptyValue, EmptyValue, EmptyValue),
            Field2("edges", TypeFactory.notNull(TypeFactory.list(DocumentEdgeType.type())), null, EmptyValue, EmptyValue, edgeFields)
        )
        // The filter is fixed to slideshow-format articles; only limit is bound to a query
        // variable.
        val relatedArguments = listOf(
            Argument("limit", Utils.createFieldNode("limit", "limit", "name"), false, false),
            Argument(
                "where",
                mapOf(
                    Pair("type", mapOf(Pair("eq", "ARTICLE"))),
                    Pair("format", mapOf(Pair("eq", "SLIDESHOW")))
                ),
                false,
                false
            )
        )
        val slideshowFields = listOf<Selection2>(
            Field2("__typename", Utils.scalarField(StringType, "__typename", "name", "type"), null, EmptyValue, EmptyValue, EmptyValue),
            InlineFragment("Article", Utils.singletonList("Article", "Article", "typeCondition", "possibleTypes"), EmptyValue, ItemSelections.itemSelections),
            Field2("relatedDocuments", DocumentConnectionType.type(), "relatedContent", EmptyValue, relatedArguments, connectionFields),
            Field2("id", Utils.scalarField(StringType, "id", "name", "type"), null, EmptyValue, EmptyValue, EmptyValue)
        )
        // The root field "article" is returned as "slideshow" and filtered by the where variable.
        val list = listOf(Field2(
            "article",
            ArticleType.type(),
            "slideshow",
            EmptyValue,
            listOf(Argument("where", Utils.createFieldNode("where", "where", "name"), false, false)),
            slideshowFields
        ))
        articleSelections = list
    }
}
