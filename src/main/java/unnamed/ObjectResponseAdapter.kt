/*
 * Converts ResponseData4 to and from a JSON object whose only field, response, holds one nullable
 * message object.
 */
package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter as ResponseAdapter
import unnamed.ResponseData4 as ObjectResponse

/**
 * OBJECT Response Adapter
 */
object ObjectResponseAdapter : ResponseAdapter<ObjectResponse> {

    @JvmField
    val responseNames: List<String> = listOf(
        "response",
    )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObjectResponse {
    var response: MessageResponse? = null
    // Reading stops at the first name that isn't "response". A missing field gives a ResponseData4
    // with a null response.
    loop@while (true) {
      when (reader.selectName(responseNames)) {
        0 -> response = MessageAdapter3.obj().nullable()
          .fromJson(reader, customScalarAdapters) as MessageResponse?
        else -> break@loop
      }
    }

    return ObjectResponse(
      response = response,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObjectResponse) {
    writer.name("response")
    // This writes just the field name and value, so the caller must open and close the surrounding
    // JSON object.
    MessageAdapter3.obj().nullable()
      .toJson(writer, customScalarAdapters, value.response)
  }
}
