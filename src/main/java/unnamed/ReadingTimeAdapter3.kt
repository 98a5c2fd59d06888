/*
 * Maps the GraphQL readingTime field, a single nullable double, between JSON and Body.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableDoubleAdapter

object ReadingTimeAdapter3 : Adapter<Body> {
    val RESPONSE_NAMES = listOf("readingTime")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Body {
        var readingTime: Double? = null
        while (true) {
            // Any result other than 0 ends the loop, so a missing readingTime gives a Body holding
            // null.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> readingTime = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Body(
            readingTime
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Body) {
        // Writes the key even for a null value, so a round trip keeps the field present.
        writer.name("readingTime")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.readingTime)
    }
}
