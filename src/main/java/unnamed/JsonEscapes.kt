package unnamed

// Escape tables for JSON string output, indexed by character code (codes 0..92).
object JsonEscapes {
    // Full replacement text for each escaped character; null where the character is written as is.
    @JvmField
    val replacements: Array<String?> = arrayOfNulls<String>(93).apply {
        for (c in 0..0x1f) {
            this[c] = "\\u" + hexChar(c shr 12) + hexChar(c shr 8) + hexChar(c shr 4) + hexChar(c)
        }
        this['"'.code] = "\\\""
        this['\\'.code] = "\\\\"
        this['\t'.code] = "\\t"
        this['\b'.code] = "\\b"
        this['\n'.code] = "\\n"
        this['\r'.code] = "\\r"
        this[0x0c] = "\\f"
    }

    // 0: write as is; 1: write the replacements entry; else: write a backslash then this character.
    @JvmField
    val flags: ByteArray = ByteArray(93).apply {
        for (c in 0..0x1f) {
            this[c] = 1.toByte()
        }
        this['"'.code] = '"'.code.toByte()
        this['\\'.code] = '\\'.code.toByte()
        this['\t'.code] = 't'.code.toByte()
        this['\b'.code] = 'b'.code.toByte()
        this['\n'.code] = 'n'.code.toByte()
        this['\r'.code] = 'r'.code.toByte()
        this[0x0c] = 'f'.code.toByte()
    }

    private fun hexChar(i: Int): Char {
        val d = i and 0xf
        return if (d < 10) (d + '0'.code).toChar() else (d - 10 + 'a'.code).toChar()
    }
}
