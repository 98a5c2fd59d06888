/*
 * Suspends while the request's repository fetches the request's URL.
 */
package unnamed

suspend fun runFetch(request: FetchRequest) {
    val repo = request.repository
    val url = request.url
    repo.fetch(url)
}
