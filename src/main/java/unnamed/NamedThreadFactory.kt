/*
 * Makes every new thread with the same fixed name and daemon flag.
 */
package unnamed

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(
    val name: String,
    val daemon: Boolean
) : ThreadFactory {

    override fun newThread(r: Runnable?): Thread = Thread(r, name).apply {
        isDaemon = daemon
    }
}
