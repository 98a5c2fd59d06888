/*
 * Reads and writes the newsList field of NewsListData as JSON, and EdgesAdapter2 handles the
 * nested object in both directions.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object NewsListAdapter2 : Adapter<NewsListData> {

    val RESPONSE_NAMES = listOf("newsList")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): NewsListData {
        var newsList: NewsList? = null
        // Loops until selectName returns anything but 0, and a repeated newsList field overwrites
        // the earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> newsList = EdgesAdapter2.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The non-null assertion throws if no newsList field was read.
        return NewsListData(newsList = newsList!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NewsListData
    ) {
        // Writes the field name first, then the value through the same nested adapter used for
        // reading.
        writer.name("newsList")
        EdgesAdapter2.obj().toJson(writer, customScalarAdapters, value.newsList)
    }
}
