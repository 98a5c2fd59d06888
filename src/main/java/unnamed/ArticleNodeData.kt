/*
 * Each property reads the wrapped map again on every access, using safe casts. A missing key or a
 * value of another type gives null rather than an exception. Nested objects are wrapped in the
 * small reader classes below in the same way.
 */
package unnamed

/**
 * An article of the home's "board" block, read from its JSON object (the block's content is raw
 * JSON, as ExtraAdapter reads it) under the names that the MobileHome document selects for a pin
 * (EditoItem, PostFields), for the properties that ArticleMapper reads.
 */
class ArticleNodeData(private val json: Map<*, *>) {
    /**
     * A missing id gives the text "null", since Kotlin's toString on null returns it. A numeric id
     * gives its number as text.
     */
    val id: String
        get() = json["id"].toString()

    val title: String?
        get() = json["title"] as? String

    val summary: String?
        get() = json["summary"] as? String

    val link: Link?
        get() = (json["url"] as? Map<*, *>)?.let(::Link)

    val category: Category?
        get() = (json["category"] as? Map<*, *>)?.let(::Category)

    /**
     * The reading time is nested inside the body object, under readingTime.
     */
    val readingTime: ReadingTime?
        get() = (json["body"] as? Map<*, *>)?.let(::ReadingTime)

    /**
     * Only a string publishedAt is wrapped in DateTime. Any other value gives null.
     */
    val publishDate: DateTime?
        get() = (json["publishedAt"] as? String)?.let(::DateTime)

    val modifiedDate: DateTime?
        get() = (json["editedAt"] as? String)?.let(::DateTime)

    val images: List<Image>?
        get() = objects("pictures")?.map(::Image)

    val videos: List<Video>?
        get() = objects("videos")?.map(::Video)

    val slideshows: List<Slideshow>?
        get() = objects("slideshows")?.map(::Slideshow)

    /**
     * Each tag takes the type name "Tag", then its id, title and slug. A field that is not a
     * string becomes null.
     */
    val tags: List<Tag>?
        get() = objects("tags")?.map { Tag("Tag", it["id"] as? String, it["title"] as? String, it["slug"] as? String) }

    /**
     * Qualifier2 takes id, slug and title in that order, which differs from Tag's id, title, slug.
     */
    val labels: List<Qualifier2>?
        get() = objects("qualifiers")?.map { Qualifier2(it["id"] as? String, it["slug"] as? String, it["title"] as? String) }

    /**
     * Gives null when the key is absent or its value is not a list. Items that are not objects are
     * dropped, so [{...}, "x"] yields one map.
     */
    private fun objects(key: String): List<Map<*, *>>? = (json[key] as? List<*>)?.filterIsInstance<Map<*, *>>()

    class Link(private val json: Map<*, *>) {
        val slug: String?
            get() = json["publicId"] as? String

        val url: String?
            get() = json["path"] as? String
    }

    class Category(private val json: Map<*, *>) {
        val id: String?
            get() = json["id"] as? String
    }

    class ReadingTime(private val json: Map<*, *>) {
        /**
         * Any number type passes, so both 5 and 5.5 come through unchanged.
         */
        val value: Number?
            get() = json["readingTime"] as? Number
    }

    class Image(private val json: Map<*, *>) {
        val url: String?
            get() = json["url"] as? String

        val urlTemplate: String?
            get() = json["urlTemplate"] as? String
    }

    class Video(private val json: Map<*, *>) {
        val videoUrl: String?
            get() = json["videoUrl"] as? String

        val publicId: String?
            get() = json["publicId"] as? String
    }

    class Slideshow(private val json: Map<*, *>) {
        val url: String?
            get() = json["url"] as? String
    }
}
