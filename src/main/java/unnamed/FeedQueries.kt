/*
 * Builds a nested tree of compiled GraphQL selections whose public root is fields3. fields3 pulls
 * in fields1 for its tabs and fields2 for its children, and fields1 in turn uses fields for its
 * pins. Each list is filled into a fixed-size array of nullables and passed through
 * requireNoNulls, so every slot must be set or initialization throws. Companion properties
 * initialize top to bottom, so each list must be declared above the list that uses it, or that
 * list would read null.
 */
package unnamed

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import unnamed.compiledFragment as InlineFragment

public abstract class FeedQueries {

    public companion object {
        /**
         * Selection for each pin: __typename and id, plus PostFields.rootFields applied only when
         * the runtime type is Pin.
         */
        private val fields: List<CompiledSelection> = (arrayOfNulls<CompiledSelection>(3).apply {
            set(0, compiledField("__typename", GraphQLString.type, null, emptyList(), emptyList(), emptyList()))
            set(1, InlineFragment("Pin", listOf("Pin"), emptyList(), PostFields.rootFields))
            set(2, compiledField("id", GraphQLString.type, null, emptyList(), emptyList(), emptyList()))
        }).requireNoNulls().asList()
        /**
         * The array holds CompiledField only, yet it is typed as a List<CompiledSelection> so it
         * can be passed as a sub-selection like the other lists.
         */
        private val fields1: List<CompiledSelection> = (arrayOfNulls<CompiledField>(4).apply {
            set(0, compiledField("type", GraphQLString.type, null, emptyList(), emptyList(), emptyList()))
            set(1, compiledField("title", GraphQLString.type, null, emptyList(), emptyList(), emptyList()))
            set(2, compiledField("url", GraphQLString.type, null, emptyList(), emptyList(), emptyList()))
            set(3, compiledField("pins", TypeFactory.list(TypeFactory.nonNull(PinSchema.pinDescriptor)), "content", emptyList(), emptyList(), fields))
        }).requireNoNulls().asList()
        /**
         * Same shape as fields, with UrlFields.root applied when the type is Category.
         */
        private val fields2: List<CompiledSelection> = (arrayOfNulls<CompiledSelection>(3).apply {
            set(0, compiledField("__typename", GraphQLString.type, null, emptyList(), emptyList(), emptyList()))
            set(1, InlineFragment("Category", listOf("Category"), emptyList(), UrlFields.root))
            set(2, compiledField("id", GraphQLString.type, null, emptyList(), emptyList(), emptyList()))
        }).requireNoNulls().asList()
        @JvmField
        public val fields3: List<CompiledSelection> = (arrayOfNulls<CompiledSelection>(5).apply {
            set(0, compiledField("__typename", TypeFactory.nonNull(GraphQLString.type), null, emptyList(), emptyList(), emptyList()))
            set(1, InlineFragment("Category", listOf("Category"), emptyList(), UrlFields.root))
            set(2, compiledField("tabs", TypeFactory.list(TypeFactory.nonNull(TabType.type)), "extra", emptyList(), emptyList(), fields1))
            set(3, compiledField("children", TypeFactory.list(TypeFactory.nonNull(CategoryType.type)), "items", emptyList(), emptyList(), fields2))
            set(4, compiledField("id", GraphQLString.type, null, emptyList(), emptyList(), emptyList()))
        }).requireNoNulls().asList()
    }
}
