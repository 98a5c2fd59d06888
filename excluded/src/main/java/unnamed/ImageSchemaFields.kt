package unnamed

import com.apollographql.apollo3.api.CompiledField

public object ImageSchemaFields {
  /**
   * Every field is a nullable scalar with no arguments; only ratio uses a custom scalar type.
   */
  public val fields: List<CompiledField> = listOf(
    compiledField("title", StringType, null, emptyList(), emptyList(), emptyList()),
    compiledField("url", StringType, null, emptyList(), emptyList(), emptyList()),
    compiledField("urlTemplate", StringType, null, emptyList(), emptyList(), emptyList()),
    compiledField("credit", StringType, null, emptyList(), emptyList(), emptyList()),
    compiledField("ratio", RatioScalarType.type(), null, emptyList(), emptyList(), emptyList())
  )
}
