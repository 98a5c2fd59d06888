package servers

import java.io.File
import java.net.URLConnection
import java.security.MessageDigest
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

/**
 * Stands in for the issue files host, https://issues.example/ (the address that the program's
 * IssueUrlBuilder names, and that the store API's page addresses name). It files each path of an
 * issue, `ISSUE/pages/N` (a page; page 1 is the cover) or `ISSUE/thumbs/N` (a page's thumbnail),
 * under the MD5 of that path: `https://issues.example/MD5/ISSUE/pages/N`. It answers each such
 * GET with the image file that the data file's "issueFiles" section names for the issue: its
 * `issues`, each with `id`, `pages` (how many) and `image` (a file, from the data file's folder).
 * A path whose hash is not its own, an issue it holds no files of, or a page past the last, gets
 * a 404.
 */
class IssueFilesServer(data: Map<String, Any?>) : HostServer("issues.example") {

    private val issues = data.objects("issues").associateBy { it["id"] }

    override fun answer(request: RecordedRequest): MockResponse {
        val segments = request.requestUrl!!.pathSegments
        val issue = issues[segments.getOrNull(1)]
        val page = segments.getOrNull(3)?.toIntOrNull()
        if (request.method != "GET" || segments.size != 4 || issue == null || segments[2] !in setOf("pages", "thumbs") ||
            page == null || page !in 1..((issue["pages"] as? Number)?.toInt() ?: 0) ||
            segments[0] != md5(segments.drop(1).joinToString("/"))
        ) return MockResponse().setResponseCode(404)
        val file = File(Servers.dataFile.absoluteFile.parentFile, issue["image"] as String)
        if (!file.isFile) return MockResponse().setResponseCode(404)
        return MockResponse().setHeader("Content-Type", URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream")
            .setBody(Buffer().apply { write(file.readBytes()) })
    }

    companion object {
        private fun md5(path: String) =
            MessageDigest.getInstance("MD5").digest(path.toByteArray()).joinToString("") { "%02x".format(it) }

        /** The address of page [page] of [issue] (page 1 is the cover), as the host files it. */
        fun pageUrl(issue: String, page: Int): String = "$issue/pages/$page".let { "https://issues.example/${md5(it)}/$it" }
    }
}
