/*
 * Task that either runs one write step of a StreamWriter or cancels the writer's call, chosen by
 * which constructor built it.
 */
package unnamed

import java.io.IOException

class WriteTask : NamedTask {
    private val mode: Int
    private val writer: StreamWriter

    constructor(name: String, writer: StreamWriter) : super(name, mode = true) {
        mode = 1
        this.writer = writer
    }

    constructor(writer: StreamWriter) : super("${writer.name} writer", mode = true) {
        mode = 0
        this.writer = writer
    }

    /**
     * Mode 0 returns 0 after writeOnce reports true, and -1 when it reports false or throws an
     * IOException, which goes to handleFailure.
     */
    override fun nextDelay(): Long = when (mode) {
        0 -> {
            var delay = -1L
            try {
                if (writer.writeOnce()) {
                    delay = 0L
                }
            } catch (e: IOException) {
                writer.handleFailure(e)
            }
            delay
        }
        else -> {
            // Throws NullPointerException if writer.call is null.
            writer.call!!.cancel()
            -1L
        }
    }
}
