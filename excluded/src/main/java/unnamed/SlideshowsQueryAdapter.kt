/*
 * Apollo adapter for the single field slideshows in SlideshowsData. The nested value is read and
 * written through EdgesAdapter, wrapped as a nullable object.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

/**
 * Reads and writes [SlideshowsData].
 */
object SlideshowsQueryAdapter: Adapter<SlideshowsData> {

  val responseNames: List<String> = listOf("slideshows")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SlideshowsData {
    var slideshows: Slideshows? = null

    while (true) {
      // selectName gives 0 for "slideshows", and any other result ends the loop. If the field is
      // absent, slideshows stays null.
      when (reader.selectName(responseNames)) {
        0 -> slideshows = EdgesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return SlideshowsData(
      slideshows = slideshows
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SlideshowsData) {
    // The name is always written. A null value is written as JSON null by the nullable wrapper.
    writer.name("slideshows")
    EdgesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.slideshows)
  }

}
