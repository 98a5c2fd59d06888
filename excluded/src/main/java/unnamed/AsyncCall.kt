/*
 * Runs one queued call on a worker thread and reports its outcome to responseCallback once, as a
 * response or as a failure. The thread is renamed for the duration and restored afterwards, and
 * the dispatcher is told the call finished whatever happens.
 */
package unnamed

import okhttp3.Callback
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger

class AsyncCall(
    val call: Call,
    val responseCallback: Callback,
) : Runnable {
    @Volatile var executedCount = AtomicInteger(0)

    override fun run() {
        val name = "OkHttp ${call.originalRequest.url.redact()}"
        val c = call
        val oldName = Thread.currentThread().name
        Thread.currentThread().name = name
        try {
            c.timeout.enter()
            var success = false
            try {
                val response: Response = c.getResponseWithInterceptorChain()
                // Set only after the chain returns, so the catches below can tell an exception
                // from onResponse (logged, not reported) from one raised while fetching (passed to
                // onFailure).
                success = true
                responseCallback.onResponse(c, response)
            } catch (e: IOException) {
                if (success) {
                    val message = "Callback failure for ${c.toLoggableString()}"
                    Platform.log(4, message, e)
                } else {
                    responseCallback.onFailure(c, e)
                }
            } catch (th: Throwable) {
                c.cancel()
                if (!success) {
                    val iOException = IOException("canceled due to $th")
                    iOException.addSuppressed(th)
                    responseCallback.onFailure(c, iOException)
                }
                throw th
            } finally {
                c.client.dispatcher.finished(this)
            }
        } finally {
            Thread.currentThread().name = oldName
        }
    }
}
