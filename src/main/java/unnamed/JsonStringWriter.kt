/*
 * Appends JSON text to a growable char buffer, where position marks the end of the written text.
 * The buffer is lateinit, so it must be assigned before any write. writeString copies the text
 * between quotes in one pass and goes back only if it finds a character flagged in JsonEscapes.
 * toString returns the written prefix.
 */
package unnamed

class JsonStringWriter : JsonSink {
  override fun writeString(text: String) {
    // This reserves room for the text plus its two quotes; the escape path grows the buffer
    // further when it needs to.
    ensureCapacity(position, 2 + text.length)
    buffer[position] = '"'

    // Index of text in buffer
    val l = position + 1
    val plainChunkLen = text.length
    text.toCharArray(buffer, l, 0, plainChunkLen)
    val end = l + plainChunkLen

    for (chIdx in l until end) {
      val c = buffer[chIdx]
      // Characters at or beyond the size of the table are never escaped.
      if (c.code < JsonEscapes.flags.size && JsonEscapes.flags[c.code].toInt() != 0) {
        // From the first character that needs escaping on, the rest is written again with escapes.
        var chunkStart = chIdx
        // chIdx - l turns a buffer index back into a text index; for example, with l = 5 and chIdx
        // = 8, the rewrite starts at text[3].
        for (index in chIdx - l until text.length) {
          ensureCapacity(chunkStart, 2)
          val ch = text[index]
          val esc1 =
            if (ch.code < JsonEscapes.flags.size) JsonEscapes.flags[ch.code].toInt() else 0

          // Flag 1 means a full replacement string; any other nonzero flag is the character
          // written after a backslash.
          when (esc1) {
            0 -> {
              buffer[chunkStart++] = ch
            }
            1 -> {
              val replacement = JsonEscapes.replacements[ch.code]!!
              ensureCapacity(chunkStart, replacement.length)
              replacement.toCharArray(buffer, chunkStart, 0, replacement.length)
              chunkStart += replacement.length
              position = chunkStart
            }
            else -> {
              buffer[chunkStart] = '\\'
              buffer[chunkStart + 1] = esc1.toChar()
              chunkStart += 2
              position = chunkStart
            }
          }
        }

        ensureCapacity(chunkStart, 1)
        buffer[chunkStart] = '"'
        position = chunkStart + 1
        return
      }
    }

    // Fast path: no character needed escaping, so the copied text stays as it is and only the
    // closing quote is added.
    buffer[end] = '"'
    position = end + 1
    return
  }

  override fun writeRaw(text: String) {
    val valueLen = text.length
    if (valueLen == 0) return
    ensureCapacity(position, valueLen)
    text.toCharArray(buffer, position, 0, text.length)
    position += valueLen
  }

  override fun writeLong(value: Long) {
    writeRaw(value.toString())
  }

  override fun writeChar(value: Char) {
    ensureCapacity(position, 1)
    buffer[position] = value
    position++
  }

  override fun toString(): String {
    return java.lang.String.valueOf(buffer, 0, position)
  }

  lateinit var buffer: CharArray
  var position = 0

  /**
   * The buffer grows when index + len reaches its size, to the larger of newLen and index * 2; for
   * example, index 10 and len 30 give newLen 40, which beats 20, so the new size is 40.
   */
  fun ensureCapacity(index: Int, len: Int) {
    val newLen = index + len
    val size = buffer.size
    if (size <= newLen) {
      val newSize = if (index * 2 < newLen) newLen else index * 2
      buffer = buffer.copyOf(newSize)
    }
  }
}
