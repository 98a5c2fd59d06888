package servers

import java.io.File
import java.net.URLConnection
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

/**
 * Stands in for the content's image host, https://images.content.example/ (the host that the
 * content API's pictures name in their `url`: a news' picture, a slideshow's cover and each of its
 * slides, which the program loads at that address as it is). It answers each GET of a path that
 * the data file's "contentImages" section names in `images` (a path, such as "/s-noel-1.jpg", and
 * the image file that answers it, from the data file's folder) with that file; any other path gets
 * a 404.
 */
class ContentImagesServer(data: Map<String, Any?>) : HostServer("images.content.example") {

    private val images = (data["images"] as? Map<*, *>).orEmpty()

    override fun answer(request: RecordedRequest): MockResponse {
        val name = images[request.requestUrl!!.encodedPath] as? String
        val file = name?.let { File(Servers.dataFile.absoluteFile.parentFile, it) }
        if (request.method != "GET" || file == null || !file.isFile) return MockResponse().setResponseCode(404)
        return MockResponse().setHeader("Content-Type", URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream")
            .setBody(Buffer().apply { write(file.readBytes()) })
    }
}
