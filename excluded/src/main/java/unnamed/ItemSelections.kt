package unnamed

object ItemSelections {
    /**
     * Slideshows come back under the key "content"; the list may be null, but its entries are
     * non-null.
     */
    val itemSelections: List<Selection2> = listOf(
        compiledField("__typename", Utils.scalarField(StringType, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
        InlineFragment("Article", Utils.singletonList("Article", "Article", "typeCondition", "possibleTypes"), emptyList(), MobileHomeSelections.FIELDS),
        compiledField("url", UrlDefinitions.type(), null, emptyList(), emptyList(), listOf<Selection2>(
            compiledField("__typename", Utils.scalarField(StringType, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
            InlineFragment("Url", Utils.singletonList("Url", "Url", "typeCondition", "possibleTypes"), emptyList(), UrlFields.selections)
        )),
        compiledField("slideshows", TypeFactory.list(TypeFactory.notNull(SlideshowDefaults.type())), "content", emptyList(), emptyList(), listOf<Selection2>(
            compiledField("__typename", Utils.scalarField(StringType, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
            InlineFragment("Slideshow", Utils.singletonList("Slideshow", "Slideshow", "typeCondition", "possibleTypes"), emptyList(), SlideshowFields.selections)
        )),
        compiledField("id", Utils.scalarField(StringType, "id", "name", "type"), null, emptyList(), emptyList(), emptyList())
    )
}
