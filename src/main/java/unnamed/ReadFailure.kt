/*
 * A ReadResult that carries the Throwable which made a read fail.
 */
package unnamed

class ReadFailure(
    val readException: Throwable,
) : ReadResult()
