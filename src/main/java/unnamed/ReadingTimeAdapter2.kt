/*
 * Reads and writes an object with one nullable "readingTime" number for Apollo, through one shared
 * INSTANCE.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import unnamed.ReadingTimeBody as ReadingTime

class ReadingTimeAdapter2 : Adapter<ReadingTime> {
    override fun fromJson(
        jsonReader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ReadingTime {
        var readingTime: Double? = null

        // Only index 0 reads the value, and any other result from selectName ends the loop. A
        // missing field leaves readingTime null, and a repeated one keeps the last value read.
        while (jsonReader.selectName(RESPONSE_NAMES) == 0) {
            readingTime = NullableDoubleAdapter.fromJson(jsonReader, customScalarAdapters) as Double?
        }

        return ReadingTime(readingTime)
    }

    override fun toJson(
        jsonWriter: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        readingTime: ReadingTime
    ) {
        // The key is always written, with null when no reading time is set.
        jsonWriter.name("readingTime")
        NullableDoubleAdapter.toJson(jsonWriter, customScalarAdapters, readingTime.readingTime)
    }

    companion object {
        val INSTANCE: ReadingTimeAdapter2 = ReadingTimeAdapter2()
        val RESPONSE_NAMES: List<String> = listOf("readingTime")
    }
}
