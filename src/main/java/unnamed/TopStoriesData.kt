/*
 * Views a top-stories result through its raw JSON map: every getter looks up its key on each call
 * and casts, so a missing or mistyped value gives null instead of throwing. ADAPTER parses the
 * JSON untyped into that map and writes the same map back.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** The data of [SlideshowApi.fetchTopStories], read from its JSON: the top stories, each an article and its label. */
class TopStoriesData(private val json: Map<*, *>) : Query.Data {
    val topStories: TopStories?
        get() = (json["topStories"] as? Map<*, *>)?.let(::TopStories)

    class TopStories(private val json: Map<*, *>) {
        // An element that is not a map stays in the list as null.
        val items: List<Item?>?
            get() = (json["items"] as? List<*>)?.map { (it as? Map<*, *>)?.let(::Item) }
    }

    class Item(private val json: Map<*, *>) {
        /**
         * A missing or non-map node becomes an empty map, so this is never null.
         */
        val node: ContentNode
            get() = ContentNode(json["node"] as? Map<*, *> ?: emptyMap<Any, Any>())

        val label: String?
            get() = json["label"] as? String
    }

    object ADAPTER : Adapter<TopStoriesData> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TopStoriesData =
            TopStoriesData(AnyAdapter.fromJson(reader, customScalarAdapters) as Map<*, *>)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TopStoriesData) {
            AnyAdapter.toJson(writer, customScalarAdapters, value.json)
        }
    }
}
