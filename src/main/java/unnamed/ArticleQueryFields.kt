/*
 * Builds, once when the object first initializes, the compiled selection tree for an article
 * query: the typename, the Article fragment's root fields, and nested lead, authors, body and
 * source selections. Each nested list starts with a non-null __typename field followed by a
 * fragment conditioned on one type, so the concrete type is read together with that fragment's
 * fields. The nested lists are built first because the final fields list refers to each of them.
 */
package unnamed

import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import unnamed.compiledField as CompiledField
import unnamed.compiledFragment as CompiledFragment

object ArticleQueryFields {

    val fields: List<CompiledSelection>

    init {
        // lead and body have the same DraftToHtml shape but are kept as separate lists, one for
        // each field that uses it.
        val lead = listOf(
            CompiledField("__typename", GraphQLString.type.notNull(), null, emptyList(), emptyList(), emptyList()),
            CompiledFragment("DraftToHtml", listOf("DraftToHtml"), emptyList(), DraftToHtmlTable.fields),
        )

        // Unlike the other nested lists, authors also selects a non-null id after the Author
        // fragment.
        val authors = listOf(
            CompiledField("__typename", GraphQLString.type.notNull(), null, emptyList(), emptyList(), emptyList()),
            CompiledFragment("Author", listOf("Author"), emptyList(), AuthorTable.fields),
            CompiledField("id", GraphQLString.type.notNull(), null, emptyList(), emptyList(), emptyList()),
        )

        val body = listOf(
            CompiledField("__typename", GraphQLString.type.notNull(), null, emptyList(), emptyList(), emptyList()),
            CompiledFragment("DraftToHtml", listOf("DraftToHtml"), emptyList(), DraftToHtmlTable.fields),
        )

        val source = listOf(
            CompiledField("__typename", GraphQLString.type.notNull(), null, emptyList(), emptyList(), emptyList()),
            CompiledFragment("ArticleSource", listOf("ArticleSource"), emptyList(), ArticleSourceTable.fields),
        )

        // The root list holds seven entries: the typename, the Article fragment, four nested
        // fields, and a non-null id.
        fields = listOf(
            CompiledField("__typename", GraphQLString.type.notNull(), null, emptyList(), emptyList(), emptyList()),
            CompiledFragment("Article", listOf("Article"), emptyList(), PostFields.rootFields),
            CompiledField("lead", BodyDefinitions.type, null, emptyList(), emptyList(), lead),
            // list of non-null authors
            CompiledField("authors", AuthorTable.authorTable.notNull().list(), null, emptyList(), emptyList(), authors),
            CompiledField("body", BodyDefinitions.type, null, emptyList(), emptyList(), body),
            CompiledField("source", ArticleSourceTable.type, null, emptyList(), emptyList(), source),
            CompiledField("id", GraphQLString.type.notNull(), null, emptyList(), emptyList(), emptyList()),
        )
    }
}
