package unnamed

abstract class UrlFields {
  companion object {
    /**
     * The selection tree for the url object, with id, title, slug, a nested url and __typename.
     */
    @JvmField
    val root: List<SelectionField>

    init {
      // The nested url field always carries __typename plus the Url fragment, so the type check
      // can select the fragment fields.
      val urlSelections: List<Selection> = listOf(
        SelectionField("__typename", NonNullFieldType(GraphQLStringType.type), null, emptyList(), emptyList(), emptyList()),
        SelectionFragment("Url", listOf("Url"), emptyList(), UrlFragmentSelections.root),
      )
      root = listOf(
        SelectionField("id", NonNullFieldType(GraphQLStringType.type), null, emptyList(), emptyList(), emptyList()),
        SelectionField("title", GraphQLStringType.type, null, emptyList(), emptyList(), emptyList()),
        SelectionField("slug", GraphQLStringType.type, null, emptyList(), emptyList(), emptyList()),
        SelectionField("url", UrlType.type, null, emptyList(), emptyList(), urlSelections),
        SelectionField("__typename", NonNullFieldType(GraphQLStringType.type), null, emptyList(), emptyList(), emptyList()),
      )
    }
  }
}
