package unnamed

public object ImageSchemaFields {
  /**
   * Every field is a nullable scalar with no arguments; only ratio uses a custom scalar type.
   */
  public val fields: List<Field2> = ListUtils2.listOf(
    Field2("title", StringType, null, emptyList(), emptyList(), emptyList()),
    Field2("url", StringType, null, emptyList(), emptyList(), emptyList()),
    Field2("urlTemplate", StringType, null, emptyList(), emptyList(), emptyList()),
    Field2("credit", StringType, null, emptyList(), emptyList(), emptyList()),
    Field2("ratio", RatioScalarType.type(), null, emptyList(), emptyList(), emptyList())
  )
}
