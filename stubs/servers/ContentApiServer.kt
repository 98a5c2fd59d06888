package servers

import java.net.URI
import java.time.OffsetDateTime
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * Stands in for the content API, https://api-content.example/graphql (the address that the
 * program's ContentApiClient names). Apollo sends each query as a GET with its operationName and
 * variables; each operation that the program sends is answered from the data file's "content"
 * section (categories, news and slideshows), in the JSON that the program's adapters read:
 * - MobileHome: the category whose fields equal the `where` filters (the home: type "Home"), its
 *   tabs with their news as pins, and its groups;
 * - MobileNewsDetail: the news of the `where` filters (id, publicId, url: its address or the address's
 *   path), with lead, body and authors;
 * - SlideshowDetail: the slideshow of the `where` filters, its slides, and up to `limit` other
 *   slideshows, newest first, as related content;
 * - MostRead, CategoryArticles and ArticlesByIds (the program's ContentQuery): the news of
 *   `categoryId` (a category holds the news of its groups), of `tagId` (a tag's id or slug), of
 *   `ids` or `urls` (public ids), in `format`, less `avoid`, ordered by `sort` (publishedAt: the
 *   date; mostreadWeek: the reads), the first `page` of them;
 * - TopStories (ContentQuery): the slideshows of `categoryId`, less `avoid`, newest first.
 * A filter that finds nothing gets no data and a GraphQL error; an unknown operation, a 400.
 */
class ContentApiServer(data: Map<String, Any?>) : HostServer("api-content.example") {

    private val categories = data.objects("categories")
    private val news = data.objects("news")
    private val slideshows = data.objects("slideshows")

    override fun answer(request: RecordedRequest): MockResponse {
        val (operation, variables) = graphQL(request)
        val where = variables["where"] as? Map<*, *> ?: emptyMap<String, Any?>()
        val data = when (operation) {
            "MobileHome" -> categories.firstOrNull { matches(it, where) }?.let { mapOf("home" to home(it)) }
            "MobileNewsDetail" -> news.firstOrNull { matches(it, where) }?.let { mapOf("newsDetail" to detail(it)) }
            "SlideshowDetail" -> slideshows.firstOrNull { matches(it, where) }?.let { mapOf("slideshow" to slideshow(it, variables["limit"] as? Int)) }
            "MostRead", "CategoryArticles", "ArticlesByIds" ->
                mapOf("newsList" to mapOf("edges" to list(variables).map { mapOf("__typename" to "ArticleEdge", "cursor" to it["id"], "item" to item(it)) }))
            "TopStories" -> mapOf("topStories" to mapOf("items" to topStories(variables)))
            else -> return json(mapOf("errors" to listOf(mapOf("message" to "unknown operation $operation"))), 400)
        }
        return json(data?.let { mapOf("data" to it) } ?: mapOf("data" to null, "errors" to listOf(mapOf("message" to "not found: $where"))))
    }

    /**
     * Whether each `{"eq": value}` filter but the brand's holds for the field of its name (a public
     * id defaults to the id; an address matches by its path too, as a link of the site sends it).
     */
    private fun matches(item: Map<String, Any?>, where: Map<*, *>): Boolean = where.all { (key, filter) ->
        val eq = (filter as? Map<*, *>)?.get("eq")
        key == "brand" || eq == null || eq == (item[key] ?: if (key == "publicId") item["id"] else null) ||
            key == "url" && eq == (item["url"] as? String)?.let { URI(it).path }
    }

    private fun categoryOf(id: Any?) = categories.firstOrNull { it["id"] == id }

    private fun groups(category: Map<String, Any?>) = (category["groups"] as? List<*>).orEmpty().mapNotNull(::categoryOf)

    /** Whether a news or slideshow is in the category of [id], or in one of its groups. */
    private fun inCategory(item: Map<String, Any?>, id: Any?) =
        item["category"] == id || categoryOf(id)?.let { groups(it) }.orEmpty().any { it["id"] == item["category"] }

    private fun date(item: Map<String, Any?>) = (item["date"] as? String)?.let(OffsetDateTime::parse)

    private fun category(category: Map<String, Any?>) =
        mapOf("__typename" to "Category", "id" to category["id"], "title" to category["title"], "slug" to category["slug"], "url" to null)

    private fun home(category: Map<String, Any?>) = category(category) + mapOf(
        "extra" to category.objects("tabs").map { tab ->
            val pins = (tab["news"] as? List<*>).orEmpty().mapNotNull { id -> news.firstOrNull { it["id"] == id } }
            mapOf("type" to tab["type"], "title" to tab["title"], "url" to null, "content" to pins.map(::item))
        },
        "items" to groups(category).map(::category),
    )

    private fun media(value: Any?) = (value as? Map<*, *>)?.let { it + ("__typename" to "Media") }

    private fun url(item: Map<String, Any?>) = mapOf("__typename" to "Url", "publicId" to (item["publicId"] ?: item["id"]), "path" to item["url"])

    /** The reading time of the body, in minutes, at 200 words a minute. */
    private fun readingTime(news: Map<String, Any?>): Int {
        val words = (news["body"] as? String).orEmpty().replace(Regex("<[^>]*>"), " ").split(Regex("\\s+")).count { it.isNotEmpty() }
        return (words + 199) / 200
    }

    /** A news as a list, a pin or the start of a detail read it (the NewsItem fragment). */
    private fun item(news: Map<String, Any?>): Map<String, Any?> = mapOf(
        "__typename" to "Article",
        "id" to news["id"],
        "category" to categoryOf(news["category"])?.let(::category),
        "url" to url(news),
        "title" to news["title"],
        "publishedAt" to news["date"],
        "editedAt" to news["date"],
        "format" to (news["format"] ?: "RICH"),
        "qualifiers" to emptyList<Any>(),
        "body" to mapOf("__typename" to "DraftToHtml", "readingTime" to readingTime(news)),
        "tags" to news.objects("tags").map { it + ("__typename" to "Tag") },
        "slideshows" to emptyList<Any>(),
        "pictures" to listOfNotNull(media(news["image"])),
        "videos" to listOfNotNull(media(news["video"])),
    )

    private fun detail(news: Map<String, Any?>): Map<String, Any?> {
        fun html(text: Any?) = text?.let {
            mapOf("__typename" to "DraftToHtml", "readingTime" to readingTime(news), "default" to mapOf("html" to it, "scripts" to null))
        }
        return item(news) + mapOf(
            "lead" to html(news["lead"]),
            "authors" to news.objects("authors").map { it + ("__typename" to "Author") },
            "body" to html(news["body"]),
            "source" to null,
        )
    }

    /** A slideshow as a related one reads it (the SlideshowItem fragment). */
    private fun slideshowItem(slideshow: Map<String, Any?>) = mapOf(
        "__typename" to "Article",
        "id" to slideshow["id"],
        "title" to slideshow["title"],
        "publishedAt" to slideshow["date"],
        "categories" to listOfNotNull(categoryOf(slideshow["category"])?.let(::category)),
        "slideshow" to mapOf("media" to media(slideshow["image"])),
        "info" to mapOf("total" to slideshow.objects("slides").size),
    )

    private fun slideshow(slideshow: Map<String, Any?>, limit: Int?): Map<String, Any?> {
        val others = slideshows.filter { it !== slideshow }.sortedWith(compareByDescending { date(it) })
        return slideshowItem(slideshow) + mapOf(
            "url" to url(slideshow),
            "content" to slideshow.objects("slides").map {
                mapOf("__typename" to "Slideshow", "title" to it["title"], "url" to null, "credit" to (it["image"] as? Map<*, *>)?.get("credit"), "media" to media(it["image"]))
            },
            "relatedContent" to mapOf(
                "total" to others.size,
                "edges" to others.take(limit ?: others.size).map { mapOf("item" to slideshowItem(it)) },
            ),
        )
    }

    private fun list(variables: Map<String, Any?>): List<Map<String, Any?>> {
        val tag = variables["tagId"]
        val ids = (variables["ids"] as? List<*>)
        val urls = (variables["urls"] as? List<*>)
        val found = news.filter { news ->
            (variables["categoryId"]?.let { inCategory(news, it) } ?: true) &&
                (tag == null || news.objects("tags").any { it["id"] == tag || it["slug"] == tag }) &&
                (ids == null && urls == null || news["id"] in ids.orEmpty() || (news["publicId"] ?: news["id"]) in urls.orEmpty()) &&
                (variables["format"]?.let { (news["format"] ?: "RICH") == it } ?: true) &&
                news["id"] != variables["avoid"]
        }
        // MostRead sends the sort's field alone; CategoryArticles, the field and its order.
        val sort = variables["sort"] as? Map<*, *>
        val field = sort?.get("field") ?: variables["sort"]
        val sorted = if (field == "mostreadWeek") found.sortedBy { (it["reads"] as? Number)?.toLong() ?: 0L } else found.sortedWith(compareBy { date(it) })
        val ordered = if (sort?.get("order") == "ASC") sorted else sorted.reversed()
        return (variables["page"] as? Int)?.let { ordered.take(it) } ?: ordered
    }

    private fun topStories(variables: Map<String, Any?>) = slideshows
        .filter { (variables["categoryId"]?.let { id -> inCategory(it, id) } ?: true) && it["id"] != variables["avoid"] }
        .sortedWith(compareByDescending { date(it) })
        .map { slideshow ->
            val image = slideshow["image"] as? Map<*, *>
            val node = mapOf(
                "id" to slideshow["id"], "title" to slideshow["title"], "publishedAt" to slideshow["date"],
                "stats" to mapOf("count" to slideshow.objects("slides").size),
                "mainImage" to mapOf("image" to image?.let { mapOf("url" to it["url"], "cropUrl" to it["urlTemplate"], "ratio" to it["ratio"]) }),
            )
            mapOf("label" to null, "node" to node)
        }
}
