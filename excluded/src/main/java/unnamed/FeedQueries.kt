package unnamed

public abstract class FeedQueries {

    public companion object {
        /**
         * Companion vals initialise top to bottom, so each list must be declared before the list
         * that nests it. Otherwise that list would capture null.
         */
        private val fields: List<Selection2> = ListUtils2.toList(arrayOfNulls<Selection2>(3).apply {
            set(0, Field2("__typename", ListUtils.humanPropertyName(StringScalar.type, "__typename", "name", "type"), null, EmptyAdapter, EmptyAdapter, EmptyAdapter))
            set(1, InlineFragment("Pin", ListUtils.singletonList("Pin", "Pin", "typeCondition", "possibleTypes"), EmptyAdapter, PostFields.rootFields))
            set(2, Field2("id", ListUtils.humanPropertyName(StringScalar.type, "id", "name", "type"), null, EmptyAdapter, EmptyAdapter, EmptyAdapter))
        })
        /**
         * Here "pins" is a list of non-null PinType entries, each selected with fields.
         */
        private val fields1: List<Selection2> = ListUtils2.toList(arrayOfNulls<Field2>(4).apply {
            set(0, Field2("type", StringScalar.type, null, EmptyAdapter, EmptyAdapter, EmptyAdapter))
            set(1, Field2("title", StringScalar.type, null, EmptyAdapter, EmptyAdapter, EmptyAdapter))
            set(2, Field2("url", StringScalar.type, null, EmptyAdapter, EmptyAdapter, EmptyAdapter))
            set(3, Field2("pins", TypeFactory.list(TypeFactory.nonNull(PinType.type)), "content", EmptyAdapter, EmptyAdapter, fields))
        })
        /**
         * Same shape as fields, with CategoryFields.fields applied when the type is Category.
         */
        private val fields2: List<Selection2> = ListUtils2.toList(arrayOfNulls<Selection2>(3).apply {
            set(0, Field2("__typename", ListUtils.humanPropertyName(StringScalar.type, "__typename", "name", "type"), null, EmptyAdapter, EmptyAdapter, EmptyAdapter))
            set(1, InlineFragment("Category", ListUtils.singletonList("Category", "Category", "typeCondition", "possibleTypes"), EmptyAdapter, CategoryFields.fields))
            set(2, Field2("id", ListUtils.humanPropertyName(StringScalar.type, "id", "name", "type"), null, EmptyAdapter, EmptyAdapter, EmptyAdapter))
        })
        @JvmField
        public val fields3: List<Selection2> = ListUtils2.toList(arrayOfNulls<Selection2>(5).apply {
            set(0, Field2("__typename", TypeFactory.nonNull(StringScalar.type), null, EmptyAdapter, EmptyAdapter, EmptyAdapter))
            set(1, InlineFragment("Category", ListUtils.singletonList("Category", "Category", "typeCondition", "possibleTypes"), EmptyAdapter, CategoryFields.fields))
            set(2, Field2("tabs", TypeFactory.list(TypeFactory.nonNull(TabType.type)), "extra", EmptyAdapter, EmptyAdapter, fields1))
            set(3, Field2("children", TypeFactory.list(TypeFactory.nonNull(CategoryType.type)), "items", EmptyAdapter, EmptyAdapter, fields2))
            set(4, Field2("id", ListUtils.humanPropertyName(StringScalar.type, "id", "name", "type"), null, EmptyAdapter, EmptyAdapter, EmptyAdapter))
        })
    }
}
