/*
 * Emits the states of one product fetch: a refresh event first, then NoConnection without calling
 * the service when offline, or ProductLoaded for a successful response and PageException carrying
 * its status and error message otherwise.
 */
package unnamed

class ProductFetchCollector(
    private val client: ConnectionChecker,
    private val request: ProductRepository,
    private val productCode: String,
    private val locale: String,
    private val token: String
) {

    suspend fun collect(collector: FlowCollector2) {
        collector.emit(ViewEventRefresh)
        if (!client.isOnline()) {
            collector.emit(NoConnection)
            return
        }
        val response = request.service.fetch(productCode, locale, token)
        val state: ViewEventState = if (response.isSuccessful()) ProductLoaded(response) else PageException(response.status(), response.errorMessage())
        collector.emit(state)
    }
}
