package unnamed

import com.apollographql.apollo3.api.json.JsonReader

object TotalAdapter : JsonAdapter<Total> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Total {
    var total: Double? = null

    while (true) {
      // RESPONSE_NAMES is declared below this function. It is a property, so the order does not
      // matter.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> total = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If "total" is absent or null, total stays null.
    return Total(
      total = total
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Total) {
    writer.name("total")
    Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.total)
  }

  val RESPONSE_NAMES = listOf("total")
}
