package unnamed

object ArticleSelections4 {
    @JvmField
    val root: List<n71>

    init {
        val stringType: tp1 = StringScalarType.type
        // Article fields are spread through an inline fragment; __typename and id stay alongside
        // so each result can be identified.
        val articleFieldSelections = listOf<t71>(
            n71("__typename", s71(stringType), null, emptyList(), emptyList(), emptyList()),
            o71("Article", listOf("Article"), emptyList(), ArticleFieldsSelections.root),
            n71("id", s71(stringType), null, emptyList(), emptyList(), emptyList())
        )
        val articleType: a36 = ArticleType.type
        val arguments = listOf(l71("where", u71("where"), false, false))
        // Selects the "article" field under the response key "newsDetail", with one "where"
        // argument bound to a variable of the same name.
        root = listOf(n71("article", articleType, "newsDetail", emptyList(), arguments, articleFieldSelections))
    }
}
