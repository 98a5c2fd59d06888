package unnamed

/**
 * An article as the content API's slideshow and top-story lists carry it, read from its JSON
 * object: id, title, publication date, view count and main image.
 */
class ContentNode(private val json: Map<*, *>) {
    val id: String?
        get() = json["id"] as? String

    val title: String?
        get() = json["title"] as? String

    val publishedAt: DateTime?
        get() = (json["publishedAt"] as? String)?.let(::DateTime)

    val stats: Stats?
        get() = (json["stats"] as? Map<*, *>)?.let(::Stats)

    val mainImage: MainImage?
        get() = (json["mainImage"] as? Map<*, *>)?.let(::MainImage)

    class Stats(private val json: Map<*, *>) {
        val count: Number?
            get() = json["count"] as? Number
    }

    class MainImage(private val json: Map<*, *>) {
        val image: Image?
            get() = (json["image"] as? Map<*, *>)?.let(::Image)
    }

    /** An image: its url, the url template it is cropped from, and its ratio. */
    class Image(private val json: Map<*, *>) {
        val url: String?
            get() = json["url"] as? String

        val cropUrl: String?
            get() = json["cropUrl"] as? String

        val ratio: Number?
            get() = json["ratio"] as? Number
    }
}
