/*
 * Reads and writes a ResponseWrapper whose single field, response, goes through JwtPairAdapter
 * wrapped as a nullable object.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

object ResponseAdapter2 : Adapter<ResponseWrapper> {
    val RESPONSE_FIELDS = listOf("response")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResponseWrapper {
        var response: AuthResponse4? = null
        
        loop@ while(true) {
          // selectName gives 0 for "response"; any other result ends the loop, and a missing field
          // leaves response null.
          when(reader.selectName(RESPONSE_FIELDS)) {
            0 -> response = JwtPairAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }

        return ResponseWrapper(
                response = response
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResponseWrapper) {
      // The name is always written, so a null response comes out as an explicit JSON null from the
      // nullable adapter.
      writer.name("response")
      JwtPairAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.response)
    }
  }
