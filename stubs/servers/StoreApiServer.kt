package servers

import java.time.OffsetDateTime
import java.util.UUID
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * Stands in for the store API, https://api.store.example/prod/ (the base that the program's
 * Retrofit ApiService is built with). Each path of ApiService is answered from the data file's
 * "store" section (brands, each with its titles, each with its tags and issues, each issue with its
 * articles; the subscriptions on sale; the account's devices), in the JSON that the program's Moshi
 * adapters (com.telsanex.bliss.network.model) read. An issue is one object that holds the fields of
 * each shape the program reads it in (catalogue, title list, last issues, parution).
 *
 * Purchases stay in force: this server grants no right from the data or a setting, so
 * rights/getAllRights answers none, and only a test's own [grantRight] adds one. A ticket
 * (client/ticket/byHash) reads the whole issue when the issue is free or the right that the
 * request names (x-auth-provider) was granted; a preview ticket (a GET) of any other issue reads its
 * cover page alone, and a POST whose right was not granted is refused. Page addresses are the issue
 * files host's ([IssueFilesServer]). What a request changes (a removed device, the read counters of
 * article/inc and parution/inc, the tickets) is kept while the server runs.
 */
class StoreApiServer(data: Map<String, Any?>) : HostServer("api.store.example") {

    private class Issue(val data: Map<String, Any?>, val title: Map<String, Any?>, val brand: Map<String, Any?>) {
        val id get() = data["id"] as String
        val pages get() = (data["pages"] as Number).toInt()
        val free get() = data["free"] == true
    }

    /** A ticket for an issue, given for the right of [provider] ("preview" without one). */
    private class Ticket(val issue: Issue, val provider: String, val full: Boolean) {
        fun reads(page: Int) = page in 1..issue.pages && (full || page == 1)
    }

    private val brands = data.objects("brands")
    private val titles = brands.flatMap { it.objects("titles") }
    private val issues = brands.flatMap { brand ->
        brand.objects("titles").flatMap { title -> title.objects("issues").map { Issue(it, title, brand) } }
    }.associateBy { it.id }
    private val products = data.objects("products")
    private val devices = data.objects("devices").associateByTo(LinkedHashMap()) { it["id"] as String }
    private val tickets = HashMap<String, Ticket>()
    /** The rights that a test granted: issue id to the right's provider. */
    private val rights = LinkedHashMap<String, String>()
    /** The reads that article/inc counted, by "issue/article", and that parution/inc counted, by issue. */
    private val articleReads = HashMap<String, Int>()
    private val issueReads = HashMap<String, Int>()

    /** Gives the user the right of [provider] to read [issueId] (for a test's own call only). */
    @Synchronized
    fun grantRight(issueId: String, provider: String = "pmc") {
        rights[issueId] = provider
    }

    @Synchronized
    @Suppress("UNCHECKED_CAST")
    override fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val path = url.pathSegments.drop(1).takeIf { url.pathSegments.firstOrNull() == "prod" } ?: return failure(404, "no such path")
        fun at(method: String, vararg parts: String) =
            request.method == method && path.size == parts.size && parts.indices.all { parts[it] == "*" || parts[it] == path[it] }
        val body by lazy { parseJson(request.body.readUtf8().ifEmpty { "{}" }) as? Map<String, Any?> ?: emptyMap() }
        return when {
            at("GET", "catalogApps", "home") && url.queryParameter("field") == "brands" -> json(mapOf("data" to mapOf("brands" to brands.map(::brand))))
            at("GET", "catalogApps", "titres") -> json(mapOf("titres" to titles.map { title(it, url.queryParameter("withParution")?.toIntOrNull()) }))
            at("GET", "catalogApps", "parution", "*") -> issues[path[2]]?.let { json(issue(it)) } ?: failure(404, "no issue ${path[2]}")
            at("GET", "catalog", "*", "parutions") -> titles.firstOrNull { it["id"] == path[1] }?.let { json(issuesOf(it).map(::issue)) } ?: failure(404, "no title ${path[1]}")
            at("POST", "parution", "getParutions") -> json((body["hashParution"] as? List<*>).orEmpty().mapNotNull { issues[it] }.map(::issue))
            at("GET", "apps", "productId") -> json(products.map(::product))
            at("GET", "client", "ticket", "byHash", "*") -> ticket(path[3], "preview")
            at("POST", "client", "ticket", "byHash", "*") -> ticket(path[3], request.getHeader("x-auth-provider") ?: "preview")
            at("GET", "client", "toc", "*") -> issues[path[2]]?.let { json(mapOf("toc" to toc(it))) } ?: failure(404, "no issue ${path[2]}")
            at("GET", "client", "parution", "*") -> tickets[path[2]]?.let { json(parution(it)) } ?: failure(401, "no ticket ${path[2]}")
            at("GET", "client", "page", "*", "*") -> page(tickets[path[2]] ?: return failure(401, "no ticket ${path[2]}"), path[3].toIntOrNull(), url.queryParameter("pageType"))
            at("GET", "client", "article", "*", "*") -> {
                val ticket = tickets[path[2]] ?: return failure(401, "no ticket ${path[2]}")
                val article = articles(ticket.issue).firstOrNull { it["id"] == path[3] } ?: return failure(404, "no article ${path[3]}")
                if (!ticket.full) failure(403, "a preview reads no article")
                else MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(article["text"] as? String ?: "")
            }
            at("GET", "article", "getArticles") -> {
                val ids = url.queryParameter("uuid")?.split(",").orEmpty()
                json(issues.values.flatMap { issue -> articles(issue).filter { it["id"] in ids }.map { news(issue, it) } })
            }
            at("GET", "article", "inf", "*", "*") -> issues[path[2]]?.let { issue ->
                articles(issue).firstOrNull { it["id"] == path[3] }?.let { json(news(issue, it).let { news -> news + ("nbWords" to news["nbWords"].toString()) }) }
            } ?: failure(404, "no article ${path[3]} in ${path[2]}")
            at("POST", "article", "inc") -> {
                body.objects("data").forEach { articleReads.merge("${it["hashParution"]}/${it["articleId"]}", 1, Int::plus) }
                MockResponse()
            }
            at("POST", "parution", "inc") -> {
                body.objects("data").forEach { issueReads.merge(it["hashParution"].toString(), 1, Int::plus) }
                MockResponse()
            }
            at("POST", "rights", "getAllRights") -> {
                val granted = rights.mapNotNull { (id, provider) -> issues[id]?.let { parution(Ticket(it, provider, true)) } }
                json(mapOf(
                    "isForceRevalidationReceipts" to false, "rights" to granted, "warnings" to null, "errors" to null,
                    "warningLabel" to null, "signature" to rights.toString().hashCode().toString(16), "useCache" to false,
                    "authorize" to granted.isNotEmpty(),
                ))
            }
            at("POST", "apps", "getDeviceList") -> {
                if ((body["pmc"] as? String).isNullOrEmpty()) return failure(401, "no account")
                (body["delete"] as? String)?.let { devices.remove(it) ?: return failure(404, "no device $it") }
                // This server sets no delay between removals: each device may be removed.
                json(mapOf("deletable" to true, "dateNextDelete" to null,
                    "devices" to devices.mapValues { (_, device) -> mapOf("deviceName" to device["name"], "lastSeen" to device["lastSeen"]) }))
            }
            else -> failure(404, "no such path")
        }
    }

    private fun failure(code: Int, message: String) = json(mapOf("message" to message), code)

    private fun brand(brand: Map<String, Any?>) = mapOf(
        "id" to brand["id"], "name" to brand["name"], "description" to brand["description"], "logo" to brand["logo"],
        "position" to brand["position"], "titres" to brand.objects("titles").map { it["id"] },
        "parutions" to issues.values.filter { it.brand === brand }.map { mapOf("id" to it.id) },
    )

    /** A title's issues, newest first. */
    private fun issuesOf(title: Map<String, Any?>) = issues.values.filter { it.title === title }.sortedByDescending { it.data["date"] as String }

    /** A title with its [count] newest issues (all without a count), under their tags. */
    private fun title(title: Map<String, Any?>, count: Int?): Map<String, Any?> {
        val newest = issuesOf(title).take(count ?: Int.MAX_VALUE)
        return mapOf(
            "titreUUID" to title["id"], "name" to title["name"], "position" to title["position"], "excluded" to title["excluded"],
            "tags" to title.objects("tags").map { tag ->
                mapOf("id" to tag["id"], "label" to tag["label"], "parutions" to newest.filter { it.data["tag"] == tag["id"] }.map(::issue))
            },
        )
    }

    private fun issue(issue: Issue): Map<String, Any?> {
        val data = issue.data
        return mapOf(
            "id" to issue.id, "hash" to issue.id, "title" to issue.title["name"],
            "titleId" to issue.title["id"], "titleUUID" to issue.title["id"], "brand" to issue.brand["id"], "theme" to null,
            "tagId" to data["tag"]?.toString(), "numParution" to data["number"], "numParutionInt" to data["number"],
            "productId" to data["productId"], "availableForSale" to (data["productId"] != null),
            "periodicity" to issue.title["periodicity"], "dateParution" to data["date"], "lastUpload" to data["date"],
            "nbPages" to issue.pages, "ratio" to issue.title["ratio"], "cover" to IssueFilesServer.pageUrl(issue.id, 1),
            "isFree" to issue.free, "hasToc" to articles(issue).isNotEmpty(),
            "metadata" to mapOf("urlACPM" to null, "isFree" to if (issue.free) "1" else "0", "gratuit" to issue.free),
        )
    }

    private fun articles(issue: Issue) = issue.data.objects("articles")

    private fun text(article: Map<String, Any?>) = (article["text"] as? String).orEmpty().replace(Regex("<[^>]*>"), " ").trim()

    private fun words(article: Map<String, Any?>) = text(article).split(Regex("\\s+")).count { it.isNotEmpty() }

    /** The table of contents: an entry for each article, in the order of their first pages. */
    private fun toc(issue: Issue) = articles(issue).sortedBy { (it["pages"] as List<*>).first() as Int }.map { article ->
        mapOf(
            "title" to article["title"], "section" to article["section"], "theme" to null, "pages" to article["pages"],
            "wordCount" to words(article), "characterCount" to text(article).length,
            "articles" to listOf(mapOf("refId" to article["id"], "articleId" to article["id"], "urlImage" to article["image"], "image" to article["image"])),
        )
    }

    private fun parution(ticket: Ticket) = issue(ticket.issue) + mapOf(
        "authProvider" to ticket.provider, "pageFormatAvailable" to listOf("jpg"), "toc" to toc(ticket.issue),
        "assets" to mapOf(
            "urlImages" to (1..ticket.issue.pages).filter(ticket::reads).map { mapOf("page" to it, "urlImage" to IssueFilesServer.pageUrl(ticket.issue.id, it)) },
            "eddZip" to null,
        ),
    )

    private fun ticket(issueId: String, provider: String): MockResponse {
        val issue = issues[issueId] ?: return failure(404, "no issue $issueId")
        val full = issue.free || rights[issueId] == provider
        if (provider != "preview" && !full) return failure(403, "no $provider right to $issueId")
        val token = UUID.randomUUID().toString()
        tickets[token] = Ticket(issue, provider, full)
        return json(mapOf("token" to token, "uuid" to UUID.randomUUID().toString(), "expireDate" to OffsetDateTime.now().plusHours(1).toString()))
    }

    /** A page's address, for a page the ticket reads, in the one format the issue files hold (images). */
    private fun page(ticket: Ticket, page: Int?, type: String?): MockResponse = when {
        page == null || page !in 1..ticket.issue.pages -> failure(404, "no page $page")
        !ticket.reads(page) -> failure(403, "a preview reads the cover alone")
        type != null && type != "jpg" -> failure(404, "no $type of page $page")
        else -> json(mapOf("url" to IssueFilesServer.pageUrl(ticket.issue.id, page)))
    }

    private fun news(issue: Issue, article: Map<String, Any?>) = mapOf(
        "title" to issue.title["name"], "titleUUID" to issue.title["id"], "hashParution" to issue.id,
        "articleTitle" to article["title"], "articleId" to article["id"], "nbWords" to words(article), "image" to article["image"],
        "dateParution" to issue.data["date"], "numParution" to issue.data["number"], "category" to article["section"],
        "count" to (articleReads["${issue.id}/${article["id"]}"] ?: 0),
        "metadata" to issue(issue)["metadata"],
    )

    private fun product(product: Map<String, Any?>) = mapOf(
        "id" to product["id"], "h1" to product["title"], "checkboxList" to product["lines"],
        "pricePeriodicity" to product["pricePeriodicity"], "periodicity" to product["periodicity"], "price" to product["price"],
    )
}
