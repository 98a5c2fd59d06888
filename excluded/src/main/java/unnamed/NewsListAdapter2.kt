package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

object NewsListAdapter2 : Adapter<Query.Data> {

    val RESPONSE_NAMES = listOf("newsList")
    override fun read(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Query.Data {
        var newsList: Query.NewsList? = null
        // Reads names until one outside RESPONSE_NAMES turns up; index 0 is newsList.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> newsList = Adapters.notNull(EdgesAdapter2).read(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws if the response never contained newsList.
        return Query.Data(newsList = newsList!!)
    }

    override fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Query.Data
    ) {
        writer.name("newsList")
        Adapters.notNull(EdgesAdapter2).write(writer, customScalarAdapters, value.newsList)
    }
}
