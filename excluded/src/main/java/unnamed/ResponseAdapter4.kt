/*
 * Converts a ResponseWrapper2 to and from a JSON object with one field, response, whose value
 * passes through ErrorPayloadAdapter as a nullable object. Reading loops over field names until
 * selectName returns anything but 0, then wraps what was read.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

object ResponseAdapter4 : Adapter<ResponseWrapper2> {
        @JvmField
        val RESPONSE_NAMES = listOf("response")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResponseWrapper2 {
            var response: ErrorPayload? = null
            while (true) {
                // Index 0 is "response". Any other result ends the read, so a missing field leaves
                // response null.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // A repeated field is read again each time, so the last value read wins.
                    0 -> response = ErrorPayloadAdapter.obj().nullable()
                        .fromJson(reader, customScalarAdapters) as ErrorPayload?
                    else -> return ResponseWrapper2(response)
                }
            }
        }

        /**
         * Only the name and value are written here; no beginObject or endObject call is made.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResponseWrapper2) {
            // A null response is written through the nullable wrapper.
            writer.name("response")
            ErrorPayloadAdapter.obj().nullable()
                .toJson(writer, customScalarAdapters, value.response)
        }
    }
