package servers

import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.buildJsonString
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.api.json.writeAny
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

/**
 * A server that stands in for [host] on this machine (see [Servers]): it answers each request
 * that the program sends to https://[host]/ from the request and its section of the data file,
 * which its constructor takes. The request's path and query are in `request.requestUrl`.
 */
abstract class HostServer(val host: String) {

    abstract fun answer(request: RecordedRequest): MockResponse

    companion object {
        /** The value of a JSON text: maps, lists, strings, numbers, booleans and null. */
        fun parseJson(text: String): Any? = AnyAdapter.fromJson(Buffer().writeUtf8(text).jsonReader(), CustomScalarAdapters.Empty)

        /** A response of [code] whose body is [value] written as JSON. */
        fun json(value: Any?, code: Int = 200): MockResponse = MockResponse().setResponseCode(code)
            .setHeader("Content-Type", "application/json").setBody(buildJsonString { writeAny(value) })

        /** The operation name and variables of a GraphQL request: a GET's query parameters or a POST's JSON body. */
        @Suppress("UNCHECKED_CAST")
        fun graphQL(request: RecordedRequest): Pair<String?, Map<String, Any?>> {
            if (request.method == "GET") {
                val url = request.requestUrl!!
                return url.queryParameter("operationName") to
                    (url.queryParameter("variables")?.let(::parseJson) as? Map<String, Any?>).orEmpty()
            }
            val body = parseJson(request.body.readUtf8()) as? Map<String, Any?> ?: emptyMap()
            return body["operationName"] as? String to (body["variables"] as? Map<String, Any?>).orEmpty()
        }

        /** The objects of the list under [key] of a data section. */
        @Suppress("UNCHECKED_CAST")
        fun Map<String, Any?>.objects(key: String): List<Map<String, Any?>> =
            (this[key] as? List<*>).orEmpty().filterIsInstance<Map<String, Any?>>()
    }
}
