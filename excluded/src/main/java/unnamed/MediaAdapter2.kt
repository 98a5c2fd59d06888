package unnamed

import com.apollographql.apollo3.api.json.JsonReader

/**
 * Despite its name, this adapter reads and writes Link values.
 */
object MediaAdapter : JsonAdapter<Link> {

  private val RESPONSE_NAMES = listOf("__typename", "id", "title", "slug", "url")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Link {
    var __typename: String? = null
    var id: String? = null
    var title: String? = null
    var slug: String? = null
    var url: UrlSummary? = null

    // Field indexes follow RESPONSE_NAMES order, so reordering that list would change which branch
    // reads which field.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> title = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> slug = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> url = Adapters.nullable(Adapters.obj(UrlSummaryAdapter)).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Only __typename and id are required and throw if absent; title, slug and url stay null when
    // missing.
    return Link(
          __typename = __typename!!,
          id = id!!,
          title = title,
          slug = slug,
          url = url
        )
  }

  /**
   * Nullable fields are still written by name, with null values, so the output always has all five
   * names.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Link) {
    writer.writeName("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.writeName("id")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.writeName("title")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.writeName("slug")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    writer.writeName("url")
    Adapters.nullable(Adapters.obj(UrlSummaryAdapter)).toJson(writer, customScalarAdapters, value.url)
  }
}
