package unnamed

public abstract class CategoryQuery() {
  public companion object {
    /**
     * Selection tree for the root category field, which is read from the response under the alias
     * home.
     */
    public val rootFields: List<Field2> = run {
      val categorySelections: List<Selection> = listOf(
          Field2("__typename", StringScalar.type.notNull(), null, emptyList(), emptyList(), emptyList()),
          FragmentSelection("Category", listOf("Category"), emptyList(), CategoryFragmentSelections.root),
          Field2("id", StringScalar.type.notNull(), null, emptyList(), emptyList(), emptyList()),
      )
      listOf(
          Field2(
              "category",
              Category.type,
              "home",
              emptyList(),
              listOf(FieldArgument("where", Variable("where"), false, false)),
              categorySelections,
          ),
      )
    }
  }
}
