package unnamed

import com.apollographql.apollo3.api.json.JsonReader

/**
 * Same layout as ImageFieldsAdapter but builds a MediaItem; keep both field lists in step.
 */
object ImageFieldsV2Adapter : JsonAdapter<MediaItem> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MediaItem {
    var typename: String? = null
    var title: String? = null
    var url: String? = null
    var urlTemplate: String? = null
    var credit: String? = null
    var ratio: Double? = null
    while (true) {
      // The case numbers are positions in RESPONSE_NAMES, so that list and these branches must
      // change together.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> url = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> urlTemplate = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> credit = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> ratio = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only __typename is required; a missing one throws, the other fields default to null.
    return MediaItem(
        typename = typename!!,
        title = title,
        url = url,
        urlTemplate = urlTemplate,
        credit = credit,
        ratio = ratio
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MediaItem) {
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

  /**
   * Order here defines the indices used by fromJson above.
   */
  val RESPONSE_NAMES: List<String?> = listOf(
      "__typename",
      "title",
      "url",
      "urlTemplate",
      "credit",
      "ratio")
}
