package servers

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * A plain stand-in for the audience tracker, https://api.mediarithmics.com/ (the program's
 * WITNESS_MICS_API_URL), a tracking service, not rebuilt: POST /v1/datamarts/{id}/user_activities
 * for a datamart of the data file's "audience" section (datamarts) is accepted, and the activity
 * with its events is counted in [received]; a datamart that the data has not gets a 404, after
 * which the program drops the batch.
 */
class AudienceServer(data: Map<String, Any?>) : HostServer("api.mediarithmics.com") {

    private val datamarts = (data["datamarts"] as? List<*>).orEmpty()

    /** The activities and the events that each datamart has received. */
    val received = mutableMapOf<String, Pair<Int, Int>>()

    @Synchronized
    override fun answer(request: RecordedRequest): MockResponse {
        val datamart = Regex("/v1/datamarts/([^/]+)/user_activities").matchEntire(request.requestUrl!!.encodedPath)?.groupValues?.get(1)
        if (request.method != "POST" || datamart !in datamarts) return json(mapOf("status" to "error", "error" to "not found"), 404)
        val events = ((parseJson(request.body.readUtf8()) as? Map<*, *>)?.get("\$events") as? List<*>).orEmpty().size
        val (activities, all) = received[datamart!!] ?: (0 to 0)
        received[datamart] = activities + 1 to all + events
        return json(mapOf("status" to "ok", "data" to mapOf("activities" to activities + 1, "events" to all + events)))
    }
}
