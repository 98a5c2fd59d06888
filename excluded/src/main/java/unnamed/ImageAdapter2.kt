package unnamed

import com.apollographql.apollo3.api.json.JsonReader

/**
 * Adapter for [SlideshowItem]
 */
public object ImageAdapter2 : Adapter<SlideshowItem> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SlideshowItem {
    var __typename: String? = null
    var title: String? = null
    var url: String? = null
    var urlTemplate: String? = null
    var credit: String? = null
    var ratio: Double? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> url = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> urlTemplate = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> credit = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> ratio = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return SlideshowItem(
      typename = __typename!!,
      title = title,
      url = url,
      urlTemplate = urlTemplate,
      credit = credit,
      ratio = ratio
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SlideshowItem
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    writer.name("title")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("url")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name("urlTemplate")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.urlTemplate)
    writer.name("credit")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.credit)
    writer.name("ratio")
    Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.ratio)
  }

  private val RESPONSE_FIELDS: List<String> =
      listOf("__typename", "title", "url", "urlTemplate", "credit", "ratio")
}
