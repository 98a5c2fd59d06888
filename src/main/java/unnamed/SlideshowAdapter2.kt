/*
 * Converts a response object with one nullable slideshow field to and from JSON, delegating that
 * field's contents to ArticleAdapter2 wrapped as a nullable object adapter.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

object SlideshowAdapter2 : Adapter<SlideshowData2> {
  private val RESPONSE_NAMES = listOf("slideshow")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SlideshowData2,
  ) {
    writer.name("slideshow")
    ArticleAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.slideshow)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SlideshowData2 {
    var slideshow: Slideshow4? = null

    // The loop ends when selectName returns anything but 0; a slideshow field never seen leaves
    // the result null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> slideshow = ArticleAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return SlideshowData2(
      slideshow = slideshow
    )
  }
}
