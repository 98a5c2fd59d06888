/*
 * Builds the compiled selection tree for an article query: a single article field, aliased
 * newsDetail, that takes a where argument bound to the where variable.
 */
package unnamed

import com.apollographql.apollo3.api.CompiledField as n71
import com.apollographql.apollo3.api.CompiledNotNullType as s71
import com.apollographql.apollo3.api.CompiledSelection as t71
import com.apollographql.apollo3.api.CompiledVariable as u71
import com.apollographql.apollo3.api.CustomScalarType as tp1
import com.apollographql.apollo3.api.ObjectType as a36
import unnamed.compiledArgument as l71
import unnamed.compiledField as n71
import unnamed.compiledFragment as o71

object ArticleSelections4 {
    @JvmField
    val root: List<n71>

    init {
        val stringType: tp1 = GraphQLString.type
        // __typename and id are non-null strings; the Article fragment merges in the fields from
        // ArticleQueryFields when the object is an Article.
        val articleFieldSelections = listOf<t71>(
            n71("__typename", s71(stringType), null, emptyList(), emptyList(), emptyList()),
            o71("Article", listOf("Article"), emptyList(), ArticleQueryFields.fields),
            n71("id", s71(stringType), null, emptyList(), emptyList(), emptyList())
        )
        val articleType: a36 = ArticleType.type
        val arguments = listOf(l71("where", u71("where"), false, false))
        root = listOf(n71("article", articleType, "newsDetail", emptyList(), arguments, articleFieldSelections))
    }
}
