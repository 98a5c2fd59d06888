/*
 * Holds the compiled selection tree for an article item, which ArticleSelections3 reuses for its
 * article fragment.
 */
package unnamed

import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object ItemSelections {
    /**
     * It selects the type name, the MobileHomeSelections fields through an Article fragment, url
     * with the Url fragment fields, the slideshows and id. For slideshows, notNull is applied
     * before list, so the list itself may be null but none of its elements may be.
     */
    val itemSelections: List<CompiledSelection> = listOf(
        compiledField("__typename", GraphQLString.type.notNull(), null, emptyList(), emptyList(), emptyList()),
        compiledFragment("Article", listOf("Article"), emptyList(), MobileHomeSelections.FIELDS),
        compiledField("url", UrlDefinitions.urlType, null, emptyList(), emptyList(), listOf<CompiledSelection>(
            compiledField("__typename", GraphQLString.type.notNull(), null, emptyList(), emptyList(), emptyList()),
            compiledFragment("Url", listOf("Url"), emptyList(), UrlFragmentSelections.root)
        )),
        compiledField("slideshows", SlideshowDefaults.SLIDESHOW.notNull().list(), "content", emptyList(), emptyList(), listOf<CompiledSelection>(
            compiledField("__typename", GraphQLString.type.notNull(), null, emptyList(), emptyList(), emptyList()),
            compiledFragment("Slideshow", listOf("Slideshow"), emptyList(), ImageSchemaFields.fields)
        )),
        compiledField("id", GraphQLString.type.notNull(), null, emptyList(), emptyList(), emptyList())
    )
}
