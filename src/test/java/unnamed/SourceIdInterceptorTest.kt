/*
 * Sends requests through an OkHttpClient whose first interceptor is SourceIdInterceptor. The
 * second interceptor records the request it receives and returns an empty 200, so no network is
 * used. The tests check three cases: requests to the environment's API host gain an x-source-id
 * header, a preview mark already on a request is kept as a suffix, and other hosts get no header.
 */
package unnamed

import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SourceIdInterceptorTest {

    /**
     * An anonymous subclass with no overrides, so the default BuildEnvironment values decide which
     * host is treated as the API.
     */
    private val environment = object : BuildEnvironment() {}

    /** Sends [request] through the interceptor and returns the request that reaches the network. */
    private fun send(request: Request): Request {
        var sent: Request? = null
        val client = OkHttpClient.Builder()
            .addInterceptor(SourceIdInterceptor(environment, ApiRetrofitHelper(environment)))
            .addInterceptor { chain ->
                sent = chain.request()
                // Answering here ends the chain, so no connection is opened. The captured request
                // is the one produced after SourceIdInterceptor ran.
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("".toResponseBody()).build()
            }
            .build()
        // Closing the response releases its empty body.
        client.newCall(request).execute().close()
        return sent!!
    }

    @Test
    fun requestsToTheEnvironmentsApiGetTheSourceIdAndPreviewsKeepTheirMark() {
        val plain = send(Request.Builder().url("https://api.shop.example/prod/issues").build())
        val preview = send(
            Request.Builder().url("https://api.shop.example/prod/issues").header("x-source-id", "preview").build()
        )

        assertEquals("YOUR_API_KEY", plain.header("x-source-id"))
        // A request already marked preview gets _preview appended to the header value.
        assertEquals("YOUR_API_KEY_preview", preview.header("x-source-id"))
    }

    @Test
    fun otherHostsAreLeftAlone() {
        val other = send(Request.Builder().url("https://dev-api.shop.example/dev/issues").build())

        // A host outside the environment's API gets no header at all.
        assertNull(other.header("x-source-id"))
    }
}
