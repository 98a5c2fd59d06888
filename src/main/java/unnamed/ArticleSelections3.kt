/*
 * Builds, on first access to the object, the compiled selection tree for an article query whose
 * root field takes its where filter from a variable. Lists are assembled bottom-up: per-type id
 * fragments form the node selection, nodes sit inside edges, and edges plus total form a
 * connection. That connection hangs off relatedDocuments, beside the article fields shared from
 * ItemSelections. The finished tree is stored once in articleSelections.
 */
package unnamed

import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object ArticleSelections3 {
    val articleSelections: List<CompiledSelection>

    init {
        // These are the selections for a node that resolves to an Article: its type name, the
        // shared MobileHomeSelections fields and id.
        val articleFields = listOf<CompiledSelection>(
            compiledField("__typename", GraphQLString.type.notNull(), null, emptyList(), emptyList(), emptyList()),
            compiledFragment("Article", listOf("Article"), emptyList(), MobileHomeSelections.FIELDS),
            compiledField("id", GraphQLString.type.notNull(), null, emptyList(), emptyList(), emptyList())
        )
        // Every other node type contributes only its id, and each one gets its own list.
        val authorFields = listOf(compiledField("id", GraphQLString.type.notNull(), null, emptyList(), emptyList(), emptyList()))
        val categoryFields = listOf(compiledField("id", GraphQLString.type.notNull(), null, emptyList(), emptyList(), emptyList()))
        val personFields = listOf(compiledField("id", GraphQLString.type.notNull(), null, emptyList(), emptyList(), emptyList()))
        val recipeFields = listOf(compiledField("id", GraphQLString.type.notNull(), null, emptyList(), emptyList(), emptyList()))
        val recipeCategoryFields = listOf(compiledField("id", GraphQLString.type.notNull(), null, emptyList(), emptyList(), emptyList()))
        // The node is polymorphic, so __typename is selected to let the response be matched
        // against whichever type fragment applies.
        val nodeFields = listOf<CompiledSelection>(
            compiledField("__typename", GraphQLString.type.notNull(), null, emptyList(), emptyList(), emptyList()),
            compiledFragment("Article", listOf("Article"), emptyList(), articleFields),
            compiledFragment("Author", listOf("Author"), emptyList(), authorFields),
            compiledFragment("Category", listOf("Category"), emptyList(), categoryFields),
            compiledFragment("Person", listOf("Person"), emptyList(), personFields),
            compiledFragment("Recipe", listOf("Recipe"), emptyList(), recipeFields),
            compiledFragment("RecipeCategory", listOf("RecipeCategory"), emptyList(), recipeCategoryFields)
        )
        // The edges list is marked non-null, while node inside each edge is not.
        val edgeFields = listOf(compiledField("node", NodeType.type(), "item", emptyList(), emptyList(), nodeFields))
        val connectionFields = listOf(
            compiledField("total", GraphQLFloat.type, null, emptyList(), emptyList(), emptyList()),
            compiledField("edges", DocumentEdgeType.type().list().notNull(), null, emptyList(), emptyList(), edgeFields)
        )
        // Here limit comes from the operation's limit variable, but where is fixed to article
        // documents in slideshow format, so no variable can change that filter.
        val relatedArguments = listOf(
            compiledArgument("limit", CompiledVariable("limit"), false, false),
            compiledArgument(
                "where",
                mapOf(
                    Pair("type", mapOf(Pair("eq", "ARTICLE"))),
                    Pair("format", mapOf(Pair("eq", "SLIDESHOW")))
                ),
                false,
                false
            )
        )
        // The fetched article selects the ItemSelections tree, the related-documents connection
        // and id.
        val slideshowFields = listOf<CompiledSelection>(
            compiledField("__typename", GraphQLString.type.notNull(), null, emptyList(), emptyList(), emptyList()),
            compiledFragment("Article", listOf("Article"), emptyList(), ItemSelections.itemSelections),
            compiledField("relatedDocuments", DocumentConnectionType.type(), "relatedContent", emptyList(), relatedArguments, connectionFields),
            compiledField("id", GraphQLString.type.notNull(), null, emptyList(), emptyList(), emptyList())
        )
        // This single root field reads its filter from the operation's where variable and nests
        // the article fields beneath it.
        val list = listOf(compiledField(
            "article",
            ArticleType.type,
            "slideshow",
            emptyList(),
            listOf(compiledArgument("where", CompiledVariable("where"), false, false)),
            slideshowFields
        ))
        articleSelections = list
    }
}
