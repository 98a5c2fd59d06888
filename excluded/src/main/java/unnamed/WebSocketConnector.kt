/*
 * Opens a web socket and suspends until the listener completes the open signal, then returns a
 * connection that delivers incoming messages through an unbounded channel.
 */
package unnamed

import kotlinx.coroutines.channels.Channel

class WebSocketConnector(private val webSocketFactory: WebSocket.Factory) {

    suspend fun connect(
        url: String,
        headers: List<RequestHeader>
    ): SocketConnection {
        val messages = MessageChannel(Channel(Channel.UNLIMITED))
        val opened = CompletableDeferred<Unit>()
        val request = Request.Builder()
            .url(url)
            .headers(headers.toHeaders())
            .build()

        val webSocket = webSocketFactory.newWebSocket(request, OpenListener(opened, messages))

        try {
            opened.await()
        } catch (e: Throwable) {
            // Cancels the half-open socket when waiting fails or is cancelled, then rethrows so
            // the caller still gets the original error.
            webSocket.cancel()
            throw e
        }

        messages.setCloseHandler { webSocket.cancel() }
        return SocketConnection(messages, webSocket)
    }
}
