package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters

/**
 * Reads and writes [SlideshowsData].
 */
object SlideshowsQueryAdapter: Adapter<SlideshowsData> {

  val responseNames: List<String> = listOf("slideshows")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SlideshowsData {
    var slideshows: Slideshows? = null

    while (true) {
      // Any name other than slideshows ends the loop. If the field is absent, slideshows stays
      // null.
      when (reader.selectName(responseNames)) {
        0 -> slideshows = Adapters.nullable(Adapters.notNull(EdgesAdapter)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return SlideshowsData(
      slideshows = slideshows
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SlideshowsData) {
    writer.writeName("slideshows")
    // A null value.slideshows is written as a JSON null.
    Adapters.nullable(Adapters.notNull(EdgesAdapter)).toJson(writer, customScalarAdapters, value.slideshows)
  }

}
