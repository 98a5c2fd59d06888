/*
 * Holds a source, a sink and a connection; closing it passes fixed arguments to the connection's a
 * method.
 */
package unnamed

import java.io.Closeable

class PipeConnection(
    val source: eo0,
    val sink: co0,
    private val connection: ve0,
) : Closeable {
    override fun close() {
        connection.a(
            -1L,
            true,
            true,
            null,
        )
    }
}
