/*
 * Maps one edge object between JSON and SportyNewsQuery.Edge: fromJson reads __typename, cursor
 * and item in whatever order they arrive, and toJson writes them back in a fixed order. The two
 * strings go through StringAdapter, and item goes through NewsItemAdapter wrapped by Adapters.c.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

internal object EdgeAdapter : Adapter<SportyNewsQuery.Edge> {
    /**
     * Each name's position in this list is the number selectName returns and the branch below
     * matches.
     */
    private val RESPONSE_NAMES = listOf("__typename", "cursor", "item")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SportyNewsQuery.Edge {
        var _typename: String? = null
        var _cursor: String? = null
        var _item: SportyNewsQuery.Item? = null
        
        loop@ while (true) {
          // Any result other than 0, 1 or 2 ends the loop, and a repeated field keeps its last
          // value.
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> _cursor = StringAdapter.fromJson(reader, customScalarAdapters)
            2 -> _item = Adapters.c(NewsItemAdapter).fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }

        // If any of the three fields never arrived, its `!!` throws NullPointerException.
        return SportyNewsQuery.Edge(__typename = _typename!!, cursor = _cursor!!, item = _item!!)
    }
    
    /**
     * Writes only the name and value pairs, with no beginObject or endObject call here.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SportyNewsQuery.Edge) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    
        writer.name("cursor")
        StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
    
        writer.name("item")
        Adapters.c(NewsItemAdapter).toJson(writer, customScalarAdapters, value.item)
    }
}
