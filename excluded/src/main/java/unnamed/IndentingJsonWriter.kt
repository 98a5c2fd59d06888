/*
 * Pretty-prints JSON: markFirst and onEnd raise and lower indentLevel, markNotFirst breaks the
 * line and repeats the configured indent that many times, and onStart writes one space.
 */
package unnamed

internal class IndentingJsonWriter(
    writer: JsonSink,
    private val json: JsonConfig
) : ValueWriter(writer) {
    var indentLevel: Int = 0

    override fun markFirst() {
        first = true
        indentLevel++
    }

    override fun markNotFirst() {
        first = false
        writeRaw("\n")
        for (i in 0 until indentLevel) {
            writeRaw(json.configuration.prettyPrintIndent)
        }
    }

    override fun onStart() {
        writeChar(' ')
    }

    override fun onEnd() {
        indentLevel--
    }
}
