package unnamed

object ItemSelections {
    /**
     * Slideshows come back under the key "content"; the list may be null, but its entries are
     * non-null.
     */
    val itemSelections: List<Selection2> = listOf(
        Field2("__typename", Utils.scalarField(StringType, "__typename", "name", "type"), null, EmptyValue, EmptyValue, EmptyValue),
        InlineFragment("Article", Utils.singletonList("Article", "Article", "typeCondition", "possibleTypes"), EmptyValue, MobileHomeSelections.FIELDS),
        Field2("url", UrlDefinitions.type(), null, EmptyValue, EmptyValue, listOf<Selection2>(
            Field2("__typename", Utils.scalarField(StringType, "__typename", "name", "type"), null, EmptyValue, EmptyValue, EmptyValue),
            InlineFragment("Url", Utils.singletonList("Url", "Url", "typeCondition", "possibleTypes"), EmptyValue, UrlFields.selections)
        )),
        Field2("slideshows", TypeFactory.list(TypeFactory.notNull(SlideshowDefaults.type())), "content", EmptyValue, EmptyValue, listOf<Selection2>(
            Field2("__typename", Utils.scalarField(StringType, "__typename", "name", "type"), null, EmptyValue, EmptyValue, EmptyValue),
            InlineFragment("Slideshow", Utils.singletonList("Slideshow", "Slideshow", "typeCondition", "possibleTypes"), EmptyValue, SlideshowFields.selections)
        )),
        Field2("id", Utils.scalarField(StringType, "id", "name", "type"), null, EmptyValue, EmptyValue, EmptyValue)
    )
}
