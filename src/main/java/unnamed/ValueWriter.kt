/*
 * Forwards each value to its JsonSink and keeps a first flag that callers set and clear through
 * markFirst and markNotFirst.
 */
package unnamed

/**
 * Writes values to a stream.
 */
internal open class ValueWriter(val writer: JsonSink) {
    /**
     * Starts true and changes only through markFirst and markNotFirst.
     */
    var first = true

    open fun markFirst() {
        first = true
    }

    open fun markNotFirst() {
        first = false
    }

    /**
     * Empty here; the open onStart and onEnd let subclasses act around writes.
     */
    open fun onStart() {
    }

    open fun onEnd() {
    }

    open fun writeRaw(value: String) = writer.writeRaw(value)

    /**
     * Byte, short and int values are widened to Long, so every integer reaches the sink through
     * writeLong.
     */
    open fun writeByte(value: Byte) = writer.writeLong(value.toLong())

    /**
     * Not open, unlike most writers here, so subclasses cannot change how chars and strings are
     * written.
     */
    fun writeChar(value: Char) = writer.writeChar(value)

    open fun writeShort(value: Short) = writer.writeLong(value.toLong())

    open fun writeInt(value: Int) = writer.writeLong(value.toLong())

    open fun writeLong(value: Long) = writer.writeLong(value)

    fun writeString(value: String) = writer.writeString(value)
}
