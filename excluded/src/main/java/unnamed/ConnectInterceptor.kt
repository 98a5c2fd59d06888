/*
 * Opens a connection for the call and hands the request on to the rest of the chain. Call state is
 * checked and then updated under the call's lock. A codec from a healthy connection is wrapped in
 * a CallExchange, which is stored on the call. Only after that is the chain copied with the
 * exchange and proceeded.
 */
package unnamed

import java.io.IOException
import okhttp3.internal.connection.RouteException
import okhttp3.Response

/** An interceptor that opens a connection for the call and proceeds with the rest of the chain. */
object ConnectInterceptor : CallInterceptor {
    override fun intercept(chain: CallChain): Response {
        val realChain = chain as RealCallChain
        val call = realChain.call
        synchronized(call) {
            check(call.expectMoreExchanges) { "released" }
            check(!call.responseBodyOpen)
            check(!call.requestBodyOpen)
            Unit
        }
        val finder = call.exchangeFinder!!
        val client = call.client
        // Any method other than GET, such as POST, asks the finder for extensive health checks on
        // the connection.
        val doExtensiveHealthChecks = realChain.request.method != "GET"
        val codec = try {
            finder.findHealthyConnection(
                realChain.connectTimeoutMillis, realChain.readTimeoutMillis, realChain.writeTimeoutMillis,
                client.pingIntervalMillis,
                client.retryOnConnectionFailure,
                doExtensiveHealthChecks
            ).newCodec(client, realChain)
        } catch (ie: RouteException) {
            finder.trackFailure(ie.b)
            throw ie
        } catch (e: IOException) {
            finder.trackFailure(e)
            // Plain I/O failures are recorded with the finder before being wrapped, so both caught
            // kinds leave this block as a RouteException.
            throw RouteException(e)
        }

        val exchange = CallExchange(call, call.eventListener, finder, codec)
        call.interceptorScopedExchange = exchange
        call.exchange = exchange
        synchronized(call) {
            call.requestBodyOpen = true
            call.responseBodyOpen = true
        }
        if (call.canceled) throw IOException("Canceled")
        return realChain.copy(exchange = exchange)
            .proceed(realChain.request)
    }
}
