/*
 * Converts a content edge to and from Apollo JSON. Reading collects the typename, cursor and item
 * by name, in any order, until selectName reports no further listed name. Writing emits the same
 * three names in a fixed order. Item bodies go through ContentItemAdapter's object form.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj

internal object EdgeAdapter : Adapter<ContentEdge> {
  /**
   * selectName returns an index into this list, so the when branches below depend on this order.
   */
  private val RESPONSE_NAMES = listOf("__typename", "cursor", "item")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentEdge {
    var typename: String? = null
    var cursor: String? = null
    var item: ContentItem? = null

    loop@while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        1 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
        // Item is decoded with ContentItemAdapter.
        2 -> item = ContentItemAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // A field absent from the JSON leaves its variable null, and the !! checks then throw
    // NullPointerException.
    return ContentEdge(
        __typename = typename!!,
        cursor = cursor!!,
        item = item!!
    )

  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentEdge) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("cursor")
    StringAdapter.toJson(writer, customScalarAdapters, value.getCursor())
    writer.name("item")
    ContentItemAdapter.obj().toJson(writer, customScalarAdapters, value.getItem())

  }
}
