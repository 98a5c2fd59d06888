/*
 * Writes a request through the exchange's codec and reads the response back from it, as the end of
 * an interceptor chain. Headers go first; the body follows unless an "Expect: 100-continue"
 * request gets a final answer first, and then the request is finished. The response headers are
 * read next, skipping one informational status, and a response body is attached. A write failure
 * the exchange has tracked is held back so that a response the server already sent can still be
 * read, and a later read failure is added to it as suppressed.
 */
package unnamed

import java.io.IOException
import java.net.ProtocolException
import okhttp3.internal.http2.ConnectionShutdownException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * This is the last interceptor in the chain. It makes a network call to the server.
 */
class CallServerInterceptor(@JvmField val forWebSocket: Boolean) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The chain must be a RealInterceptorChain with a non-null exchange, or the cast or !!
        // throws before anything is sent.
        val realChain = chain as RealInterceptorChain
        val exchange = realChain.exchange!!
        val request = realChain.request
        val requestBody = request.body
        // Taken before the headers are written; every response builder below is stamped with this
        // same send time.
        val sentRequestMillis = System.currentTimeMillis()

        // Cleared once responseHeadersStart has been reported, so a later header read does not
        // report it again.
        var invokeStartEvent = true
        var responseBuilder: ResponseBuilder? = null
        // Holds a tracked send failure so the read phase can still run.
        var sendRequestException: IOException? = null
        try {
            exchange.writeRequestHeaders(request)

            // A body is written only when the method allows one and a body is present; otherwise
            // the request side is marked done at once through messageDone.
            if (HttpMethod.permitsRequestBody(request.method) && requestBody != null) {
                // If there's a "Expect: 100-continue" header on the request, wait for a "HTTP/1.1 100
                // Continue" response before transmitting the request body. If we don't get that, return
                // what we did get (such as a 4xx response) without ever transmitting the request body.
                if ("100-continue".equals(request.header("Expect"), ignoreCase = true)) {
                    // Flushing pushes the headers out so the server can answer the expectation
                    // before any body bytes exist.
                    try {
                        (exchange.codec as ExchangeCodec).flushRequest()
                    } catch (e: IOException) {
                        (exchange.eventListener as EventListener).requestFailed(exchange.call as RealCall, e)
                        exchange.trackFailure(e)
                        throw e
                    }
                    // A null builder means the expectation was met and the body should go out; a
                    // non-null one is the server's answer and is used as the response.
                    responseBuilder = exchange.readResponseHeaders(true)
                    (exchange.eventListener as EventListener).responseHeadersStart(exchange.call as RealCall)
                    invokeStartEvent = false
                }

                if (responseBuilder == null) {
                    // Write the request body if the "Expect: 100-continue" expectation was met.
                    exchange.isDuplex = false
                    val contentLength = request.body!!.contentLength()
                    (exchange.eventListener as EventListener).requestBodyStart(exchange.call as RealCall)
                    val unclosedRequestBody = (exchange.codec as ExchangeCodec).createRequestBody(request, contentLength)
                    // The codec's sink is wrapped with the content length and then buffered;
                    // closing it at the next step flushes the rest and ends the body.
                    val bufferedRequestBody = SinkUtils.buffer(RequestBodySink(exchange, unclosedRequestBody, contentLength))
                    requestBody.writeTo(bufferedRequestBody)
                    bufferedRequestBody.close()
                } else {
                    (exchange.call as RealCall).messageDone(exchange, true, false, null)
                    if ((exchange.connection as RealConnection).http2Connection == null) {
                        (exchange.codec as ExchangeCodec).connection.noNewExchanges()
                    }
                }
            } else {
                (exchange.call as RealCall).messageDone(exchange, true, false, null)
            }

            // Failures in finishing the request are reported and tracked the same way as failures
            // in the flush.
            try {
                (exchange.codec as ExchangeCodec).finishRequest()
            } catch (e: IOException) {
                (exchange.eventListener as EventListener).requestFailed(exchange.call as RealCall, e)
                exchange.trackFailure(e)
                throw e
            }
        } catch (e: IOException) {
            // A shut-down connection is rethrown at once instead of being held for the read phase.
            if (e is ConnectionShutdownException) {
                throw e
            }
            // Only failures that the exchange has tracked are held back; any other failure
            // propagates right away.
            if (!exchange.hasFailure) {
                throw e
            }
            sendRequestException = e
        }

        try {
            if (responseBuilder == null) {
                // A plain read is expected to return a builder; a null result makes the !! throw.
                responseBuilder = exchange.readResponseHeaders(false)!!
                if (invokeStartEvent) {
                    (exchange.eventListener as EventListener).responseHeadersStart(exchange.call as RealCall)
                    invokeStartEvent = false
                }
            }
            responseBuilder.request = request
            responseBuilder.handshake = (exchange.connection as RealConnection).handshake
            responseBuilder.sentRequestAtMillis = sentRequestMillis
            responseBuilder.receivedResponseAtMillis = System.currentTimeMillis()
            var response = responseBuilder.build()
            var code = response.code
            // 101 is left out because it switches protocols. For example, 103 leads to a second
            // read, and that status becomes the code. Only one informational response is skipped,
            // so a second 1xx would become the response.
            if (code == 100 || code in 102..199) {
                // An informational response other than 101 was received. Read the actual response status.
                responseBuilder = exchange.readResponseHeaders(false)!!
                if (invokeStartEvent) {
                    (exchange.eventListener as EventListener).responseHeadersStart(exchange.call as RealCall)
                }
                responseBuilder.request = request
                responseBuilder.handshake = (exchange.connection as RealConnection).handshake
                responseBuilder.sentRequestAtMillis = sentRequestMillis
                responseBuilder.receivedResponseAtMillis = System.currentTimeMillis()
                response = responseBuilder.build()
                code = response.code
            }

            (exchange.eventListener as EventListener).responseHeadersEnd(exchange.call as RealCall, response)

            // A 101 on a WebSocket call gets the empty body so interceptors never see a null body;
            // every other response gets a body opened from the exchange.
            response =
                if (forWebSocket && code == 101) {
                    // Connection is upgrading, but we need to ensure interceptors see a non-null response body.
                    val builder = response.newBuilder()
                    builder.body = HttpUtil.EMPTY_RESPONSE
                    builder.build()
                } else {
                    val builder = response.newBuilder()
                    builder.body = exchange.openResponseBody(response)
                    builder.build()
                }
            // "Connection: close" on either the request or the response stops this connection from
            // taking new exchanges.
            if ("close".equals(response.request.header("Connection"), ignoreCase = true) ||
                "close".equals(response.header("Connection"), ignoreCase = true)
            ) {
                (exchange.codec as ExchangeCodec).connection.noNewExchanges()
            }
            // For example, a 204 with Content-Length 5 throws. A missing body or an unknown length
            // (-1) passes.
            if ((code == 204 || code == 205) &&
                (response.body?.contentLength() ?: -1L) > 0L
            ) {
                throw ProtocolException(
                    "HTTP $code had non-zero Content-Length: ${response.body?.contentLength()}",
                )
            }
            return response
        } catch (e: IOException) {
            // When sending had failed, that failure is what propagates, with the read failure
            // attached as suppressed.
            if (sendRequestException != null) {
                sendRequestException.addSuppressed(e)
                throw sendRequestException
            }
            throw e
        }
    }
}
