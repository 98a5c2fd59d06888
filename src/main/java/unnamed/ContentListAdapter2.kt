/*
 * Reads and writes a MostPopularNews as a single content field holding a list of nullable Edge
 * objects, delegating each element to EdgeAdapter2.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.list

object ContentListAdapter2 :
    Adapter<MostPopularNews> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MostPopularNews {
        var _content: List<Edge?>? = null
        while (true) {
            // Index 0 is the only known key; any other result ends the loop.
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> _content = EdgeAdapter2.obj().nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws when content never appeared in the input.
        return MostPopularNews(
            content = _content!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MostPopularNews) {
        // Only the field is written; the caller opens and closes the enclosing object.
        writer.name("content")
        EdgeAdapter2.obj().nullable().list().toJson(writer, customScalarAdapters, value.content)

    }

    private val RESPONSE_KEYS = listOf("content")
}
