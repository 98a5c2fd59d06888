/*
 * Lexer operations over a pooled 16K char array wrapped in a CharArraySequence, where position
 * marks the next unread char. ensureBuffered refills once no more than bufferLimit chars remain.
 * findIndex refills when asked for an index at or past the buffered length. When the reader
 * reports end of input, the buffer length shrinks to the chars actually read and bufferLimit drops
 * to -1, so ensureBuffered stops refilling while position lies inside the buffer. The array comes
 * from a shared pool and goes back to it only through releaseBuffer.
 */
package unnamed

/**
 * Streaming JSON lexer that reads from a [CharReader] through a fixed-size char buffer.
 *
 * On each refill, the unconsumed chars are moved to the beginning of the buffer, and the rest of the buffer is
 * read from the underlying source.
 */
internal class JsonStreamReader(
    private val reader: CharReader,
) : JsonLexerBase() {

    /**
     * Borrowed from the shared pool. releaseBuffer checks that its size is still
     * INITIAL_BUFFER_SIZE before returning it.
     */
    private val chars: CharArray = CharBufferPools.shared.take(INITIAL_BUFFER_SIZE)
    /**
     * Refill threshold: 128 until end of input, then -1.
     */
    private var bufferLimit = BUFFER_OCCUPANCY_THRESHOLD
    private val buffer = CharArraySequence(chars)

    init {
        // The first fill keeps no chars and reads up to the full buffer length.
        fillBuffer(0)
    }

    /**
     * A buffered index is returned unchanged. Otherwise the refill keeps the chars from index
     * onwards, so that index moves to 0. For example, with length 16384 and index 16384,
     * availableChars is 0, fillBuffer(0) reads fresh chars, and the result is 0, or -1 if nothing
     * was left to read.
     */
    override fun findIndex(index: Int): Int {
        if (index < buffer.length) return index
        // store the position so that the refill keeps the chars from there on
        position = index
        ensureBuffered()
        // fillBuffer always resets position to 0, so this test comes down to whether any char is
        // buffered.
        return if (position == 0 && buffer.length != 0) 0 else -1
    }

    override fun ensureBuffered() {
        val availableChars = buffer.length - position
        if (availableChars <= bufferLimit) {
            fillBuffer(availableChars)
        }
    }

    /**
     * Refill the buffer from the underlying source. If [unconsumedChars] is non zero, leading chars that are not
     * consumed yet are preserved.
     */
    fun fillBuffer(unconsumedChars: Int) {
        val buffer = buffer.chars
        if (unconsumedChars != 0) {
            // The length argument simplifies to unconsumedChars. With length 16384 and position
            // 16300, the 84 chars at 16300..16383 move to 0..83 and reading resumes at 84.
            System.arraycopy(buffer, position, buffer, 0, unconsumedChars + position - position)
        }
        var readOffset = unconsumedChars
        val bufferLength = this.buffer.length
        // A single read may return fewer chars than asked, so the loop runs until the buffer is
        // full or the reader returns -1.
        while (readOffset != bufferLength) {
            val read = reader.read(buffer, readOffset, bufferLength - readOffset)
            if (read == -1) {
                // Shrinking the length makes every later index check stop at the last char read.
                this.buffer.length = kotlin.math.min(this.buffer.chars.size, readOffset)
                bufferLimit = -1
                break
            }
            readOffset += read
        }
        // The kept chars now start at 0, so position has to follow them.
        position = 0
    }

    fun releaseBuffer() {
        val pool = CharBufferPools.shared
        // require throws IllegalArgumentException instead of returning an array of the wrong size
        // to the pool.
        require(chars.size == INITIAL_BUFFER_SIZE) {
            "Inconsistent internal invariant: unexpected array size ${chars.size}"
        }
        pool.release(chars)
    }

    override fun substring(startIndex: Int, endIndex: Int): String {
        val buffer = buffer
        // The end index is clamped to the buffered length.
        return buffer.chars.concatToString(startIndex, minOf(endIndex, buffer.length))
    }

    override fun appendRange(startIndex: Int, endIndex: Int) {
        // Appends endIndex - startIndex chars from the raw array to the inherited builder.
        builder.append(buffer.chars, startIndex, endIndex - startIndex)
    }

    override fun getBuffer(): CharSequence = buffer

    /**
     * Skips whitespace without consuming the next token. Returns false with position -1 at end of
     * input, false with position on a , : } or ], and true with position on any other char.
     */
    override fun hasNext(): Boolean {
        ensureBuffered()
        var i = position
        while (true) {
            i = findIndex(i)
            if (i == -1) {
                position = i
                return false
            }

            val c = buffer.chars[i]
            when (c) {
                ',', ':', '}', ']' -> {
                    position = i
                    return false
                }
                ' ', '\n', '\r', '\t' -> i++
                else -> {
                    position = i
                    return true
                }
            }
        }
    }

    /**
     * The char is tested only if the index returned by skipWhitespaces is valid and inside the
     * buffer. When it is a comma, the method returns true and moves position on by one.
     */
    override fun consumeComma(): Boolean {
        val firstNonWhitespaceIndex = skipWhitespaces()
        if (firstNonWhitespaceIndex < buffer.length && firstNonWhitespaceIndex != -1 &&
            buffer.chars[firstNonWhitespaceIndex] == ','
        ) {
            position++
            return true
        }
        return false
    }

    /**
     * Skips every char that CharTokens classifies as 3 and returns the class of the first other
     * char, with position just past it. At end of input it returns 10 and sets position to -1.
     */
    override fun nextByte(): Byte {
        ensureBuffered()
        var start = position
        while (true) {
            val startIndex = findIndex(start)
            if (startIndex == -1) {
                position = startIndex
                return 10
            }
            start = startIndex + 1
            val current = CharTokens.classOf(buffer.chars[startIndex])
            if (current != 3.toByte()) {
                position = start
                return current
            }
        }
    }

    /**
     * The fast path finds the closing quote within the buffer and copies the text directly.
     * Backslashes, or a quote that is not yet buffered, go to decodeEscapes.
     */
    override fun nextString(): String {
        expect('"')
        val start = position
        val localBuffer = buffer
        var firstQuoteIdx = -1

        for (idx in start until localBuffer.length) {
            if (localBuffer.chars[idx] == '"') {
                firstQuoteIdx = idx
                break
            }
        }
        if (firstQuoteIdx == -1) {
            // The closing quote is not buffered yet: refill and decode from the current position
            val nextIndex = findIndex(start)
            // If nothing remains after the refill, the string is unterminated and
            // failUnexpectedToken(1) is called.
            if (nextIndex == -1) {
                failUnexpectedToken(1)
            }
            return decodeEscapes(localBuffer, position, nextIndex)
        }

        // The first backslash before the closing quote hands decoding to decodeEscapes, starting
        // from the current position.
        for (currentIdx in start until firstQuoteIdx) {
            if (localBuffer.chars[currentIdx] == '\\') {
                return decodeEscapes(localBuffer, position, currentIdx)
            }
        }

        // For a buffer holding "abc", with start 1 after the opening quote, the closing quote is
        // at 4. The result is "abc" and position becomes 5.
        position = firstQuoteIdx + 1 /* quote */
        return localBuffer.chars.concatToString(start, minOf(firstQuoteIdx, localBuffer.length))
    }

    /**
     * Always returns null, whatever key or flag is passed.
     */
    override fun nextName(keyToMatch: String, byte: Boolean): String? {
        return null
    }

    private companion object {
        private const val INITIAL_BUFFER_SIZE = 16 * 1024
        private const val BUFFER_OCCUPANCY_THRESHOLD = 128
    }
}
