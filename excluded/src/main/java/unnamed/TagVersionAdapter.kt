package unnamed

import com.apollographql.apollo3.api.json.JsonReader

public object TagVersionAdapter : JsonAdapter<TaggedVersion> {
  public override fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TaggedVersion,
  ) {
    writer.writeName("tag")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.tag)
    writer.writeName("version")
    Adapters.LongAdapter.write(writer, customScalarAdapters, value.version)
  }

  public override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TaggedVersion {
    var tag: String? = null
    var version: Long? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // Indices match the RESPONSE_FIELDS order.
        0 -> tag = Adapters.StringAdapter.read(reader, customScalarAdapters)
        1 -> version = Adapters.LongAdapter.read(reader, customScalarAdapters)
        else -> {
          // Both fields are required; a response missing either one throws NullPointerException
          // here.
          return TaggedVersion(tag!!, version!!)
        }
      }
    }
  }

  private val RESPONSE_FIELDS: List<String> = listOf("tag", "version")
}
