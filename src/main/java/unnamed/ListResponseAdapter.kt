/*
 * Reads and writes a ListResponse as a JSON object with one field, response, which holds a
 * nullable list of nullable message objects.
 */
package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader

/**
 * OBJECT Response Adapter
 */
object ListResponseAdapter : Adapter<ListResponse> {

    @JvmField
    val responseNames: List<String> = listOf(
        "response",
    )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListResponse {
      var response: List<*>? = null
    // Any selectName result other than 0 ends the loop, so if the field never appears, response
    // stays null.
    loop@while (true) {
        when (reader.selectName(responseNames)) {
            0 -> response = MessageAdapter2.obj().nullable().list().nullable()
              .fromJson(reader, customScalarAdapters) as List<*>?
            else -> break@loop
        }
    }

    return ListResponse(
      response = response,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListResponse) {
      writer.name("response")
      // Only the name and value are written here, because the enclosing object braces come from
      // the caller. In the same way, fromJson reads fields without opening an object.
      MessageAdapter2.obj().nullable().list().nullable()
        .toJson(writer, customScalarAdapters, value.response)
  }
}
