package unnamed

/**
 * Builds the selection tree for the slideshow article query once, when the object is first
 * touched.
 */
object ArticleSelections3 {
    val articleSelections: List<Selection2>

    init {
        val articleFields = listOf<Selection2>(
            compiledField("__typename", Utils.scalarField(StringType, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
            InlineFragment("Article", Utils.singletonList("Article", "Article", "typeCondition", "possibleTypes"), emptyList(), MobileHomeSelections.FIELDS),
            compiledField("id", Utils.scalarField(StringType, "id", "name", "type"), null, emptyList(), emptyList(), emptyList())
        )
        val authorFields = listOf(compiledField("id", Utils.scalarField(StringType, "id", "name", "type"), null, emptyList(), emptyList(), emptyList()))
        val categoryFields = listOf(compiledField("id", Utils.scalarField(StringType, "id", "name", "type"), null, emptyList(), emptyList(), emptyList()))
        val personFields = listOf(compiledField("id", Utils.scalarField(StringType, "id", "name", "type"), null, emptyList(), emptyList(), emptyList()))
        val recipeFields = listOf(compiledField("id", Utils.scalarField(StringType, "id", "name", "type"), null, emptyList(), emptyList(), emptyList()))
        val recipeCategoryFields = listOf(compiledField("id", Utils.scalarField(StringType, "id", "name", "type"), null, emptyList(), emptyList(), emptyList()))
        // The node is polymorphic, so each concrete type gets its own inline fragment; only
        // Article asks for more than id.
        val nodeFields = listOf<Selection2>(
            compiledField("__typename", Utils.scalarField(StringType, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
            InlineFragment("Article", Utils.singletonList("Article", "Article", "typeCondition", "possibleTypes"), emptyList(), articleFields),
            InlineFragment("Author", Utils.singletonList("Author", "Author", "typeCondition", "possibleTypes"), emptyList(), authorFields),
            InlineFragment("Category", Utils.singletonList("Category", "Category", "typeCondition", "possibleTypes"), emptyList(), categoryFields),
            InlineFragment("Person", Utils.singletonList("Person", "Person", "typeCondition", "possibleTypes"), emptyList(), personFields),
            InlineFragment("Recipe", Utils.singletonList("Recipe", "Recipe", "typeCondition", "possibleTypes"), emptyList(), recipeFields),
            InlineFragment("RecipeCategory", Utils.singletonList("RecipeCategory", "RecipeCategory", "typeCondition", "possibleTypes"), emptyList(), recipeCategoryFields)
        )
        // The response key is "item", so parsed data exposes node under that alias and not "node".
        val edgeFields = listOf(compiledField("node", ContentTypeDefinitions.type, "item", emptyList(), emptyList(), nodeFields))
        val connectionFields = listOf(
            compiledField("total", IntType.type(), null, emptyList(), emptyList(), emptyList()),
            compiledField("edges", TypeFactory.notNull(TypeFactory.list(DocumentEdgeType.type())), null, emptyList(), emptyList(), edgeFields)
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
            compiledField("__typename", Utils.scalarField(StringType, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
            InlineFragment("Article", Utils.singletonList("Article", "Article", "typeCondition", "possibleTypes"), emptyList(), ItemSelections.itemSelections),
            compiledField("relatedDocuments", DocumentConnectionType.type(), "relatedContent", emptyList(), relatedArguments, connectionFields),
            compiledField("id", Utils.scalarField(StringType, "id", "name", "type"), null, emptyList(), emptyList(), emptyList())
        )
        // The root field "article" is returned as "slideshow" and filtered by the where variable.
        val list = listOf(compiledField(
            "article",
            ArticleType.type(),
            "slideshow",
            emptyList(),
            listOf(Argument("where", Utils.createFieldNode("where", "where", "name"), false, false)),
            slideshowFields
        ))
        articleSelections = list
    }
}
