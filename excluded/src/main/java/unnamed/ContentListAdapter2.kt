package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

object ContentListAdapter2 :
    Adapter<MostPopularNews> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MostPopularNews {
        var _content: List<EdgeResponse?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                // List items may be null, but each non-null item must decode through EdgeAdapter2.
                0 -> _content = Adapters.list(Adapters.nullable(Adapters.notNull(EdgeAdapter2.instance))).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // content is required; a response without the "content" name throws NullPointerException
        // here.
        return MostPopularNews(
            content = _content!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MostPopularNews) {
        writer.name("content")
        Adapters.list(Adapters.nullable(Adapters.notNull(EdgeAdapter2.instance))).toJson(writer, customScalarAdapters, value.content)

    }

    private val RESPONSE_KEYS = listOf("content")
}
