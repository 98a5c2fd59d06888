package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** The data of [SlideshowApi.fetchSlideshow], read from its JSON: the slideshow, its slides and related articles. */
class SlideshowQueryData(private val json: Map<*, *>) : Query.Data {
    val slideshow: Slideshow?
        get() = (json["slideshow"] as? Map<*, *>)?.let(::Slideshow)

    class Slideshow(private val json: Map<*, *>) {
        val id: String?
            get() = json["id"] as? String

        val title: String?
            get() = json["title"] as? String

        val image: ContentNode.Image?
            get() = (json["image"] as? Map<*, *>)?.let(ContentNode::Image)

        val items: List<Item>?
            get() = (json["items"] as? List<*>)?.filterIsInstance<Map<*, *>>()?.map(::Item)

        val related: Related?
            get() = (json["related"] as? Map<*, *>)?.let(::Related)
    }

    class Item(private val json: Map<*, *>) {
        val text: String?
            get() = json["text"] as? String

        val image: ContentNode.Image?
            get() = (json["image"] as? Map<*, *>)?.let(ContentNode::Image)
    }

    class Related(private val json: Map<*, *>) {
        val edges: List<Edge?>?
            get() = (json["edges"] as? List<*>)?.map { (it as? Map<*, *>)?.let(::Edge) }
    }

    class Edge(private val json: Map<*, *>) {
        val node: ContentNode?
            get() = (json["node"] as? Map<*, *>)?.let(::ContentNode)
    }

    object ADAPTER : Adapter<SlideshowQueryData> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SlideshowQueryData =
            SlideshowQueryData(AnyAdapter.fromJson(reader, customScalarAdapters) as Map<*, *>)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SlideshowQueryData) {
            AnyAdapter.toJson(writer, customScalarAdapters, value.json)
        }
    }
}
