/*
 * Wraps key in a KeyRequest, looks it up through the source's service and passes the fetched reply
 * to mapResponse.
 */
package unnamed

class RemoteFetchLambda(
    val source: AuthApi,
    val key: String
) {
    suspend operator fun invoke() = mapResponse(
        source
            .api
            .service
            .lookup(KeyRequest(key))
            .fetch()
    )
}
