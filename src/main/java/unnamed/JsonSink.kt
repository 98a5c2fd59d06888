package unnamed

/** Character sink of the JSON encoder. */
interface JsonSink {
    /** Writes [text] quoted, with the characters that JSON requires escaped. */
    fun writeString(text: String)

    /** Writes [text] as is. */
    fun writeRaw(text: String)

    fun writeLong(value: Long)

    fun writeChar(value: Char)
}
