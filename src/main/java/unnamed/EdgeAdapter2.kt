/*
 * Converts an Edge to and from JSON. fromJson fills three locals by field name and then builds the
 * Edge, and toJson writes the same three names in a fixed order.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import unnamed.ItemFieldsAdapter as ItemAdapter

object EdgeAdapter2 : Adapter<Edge> {

  /**
   * The position of each name here is the index that selectName returns, so this order must match
   * the when branches in fromJson.
   */
  private val RESPONSE_NAMES = listOf("__typename", "cursor", "item")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Edge {
    var __typename: String? = null
    var cursor: String? = null
    var item: Item? = null

    // Reads fields in any order. For example, "cursor" gives 1, and any result other than 0, 1 or
    // 2 ends the loop.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
        // item is a nested JSON object, so the adapter is wrapped with obj().
        2 -> item = ItemAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // The !! operators throw if __typename, cursor or item never appeared in the object.
    return Edge(
          __typename = __typename!!,
          cursor = cursor!!,
          item = item!!
        )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Edge) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("cursor")
    StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
    writer.name("item")
    ItemAdapter.obj().toJson(writer, customScalarAdapters, value.item)
  }
}
