/*
 * Overrides the byte, short, int and long writers of a ValueWriter so that each value comes out as
 * unsigned decimal text. The unsigned flag chooses the output call: true sends the digits to
 * writeRaw, and false sends them to writeString.
 */
package unnamed

internal class UnsignedJsonWriter(
    writer: JsonSink,
    private val unsigned: Boolean,
) : ValueWriter(writer) {
    override fun writeByte(b: Byte) {
        if (unsigned) {
            // The 0xff mask maps negative bytes to 128..255; for example, -1 becomes 255.
            writeRaw((b.toInt() and 0xff).toString())
        } else {
            writeString((b.toInt() and 0xff).toString())
        }
    }

    override fun writeShort(s: Short) {
        if (unsigned) {
            // The 0xffff mask maps negative shorts upward; for example, -2 becomes 65534.
            writeRaw((s.toInt() and 0xffff).toString())
        } else {
            writeString((s.toInt() and 0xffff).toString())
        }
    }

    override fun writeInt(i: Int) {
        if (unsigned) {
            // toUInt keeps the bits, so Int -1 prints as 4294967295.
            writeRaw(i.toUInt().toString(10))
        } else {
            writeString(i.toUInt().toString(10))
        }
    }

    // copy of [Long.toString] but with unsigned conversion
    override fun writeLong(l: Long) {
        if (unsigned) {
            writeRaw(
                if (l == 0L) "0"
                else {
                    // Positive values already print correctly as signed; only negatives need the
                    // manual unsigned conversion.
                    if (l > 0) {
                        l.toString(10)
                    } else {
                        // 64 chars is ample, since an unsigned 64-bit value has at most 20 decimal
                        // digits, filled from the end.
                        val buffer = CharArray(64)
                        var p = buffer.size
                        // (l ushr 1) / 5 is the unsigned quotient of l / 10
                        var i2 = (l ushr 1) / 5
                        // The last digit is l minus ten times the quotient. For l = -1 (unsigned
                        // 18446744073709551615), i2 = 1844674407370955161, i2 * 10 wraps to -6,
                        // and -1 - (-6) gives the digit 5.
                        buffer[--p] = Character.forDigit((l - i2 * 10).toInt(), 10)
                        // The quotient is now non-negative, so ordinary signed division yields the
                        // remaining digits, right to left.
                        while (i2 > 0) {
                            buffer[--p] = Character.forDigit((i2 % 10).toInt(), 10)
                            i2 /= 10
                        }
                        // Only the filled tail from p onward forms the result.
                        buffer.concatToString(startIndex = p)
                    }
                }
            )
        } else {
            // Same conversion as the branch above, but the text goes to writeString.
            writeString(
                if (l == 0L) "0"
                else {
                    if (l > 0) {
                        l.toString(10)
                    } else {
                        val buffer = CharArray(64)
                        var p = buffer.size
                        // (l ushr 1) / 5 is the unsigned quotient of l / 10
                        var i2 = (l ushr 1) / 5
                        buffer[--p] = Character.forDigit((l - i2 * 10).toInt(), 10)
                        while (i2 > 0) {
                            buffer[--p] = Character.forDigit((i2 % 10).toInt(), 10)
                            i2 /= 10
                        }
                        buffer.concatToString(startIndex = p)
                    }
                }
            )
        }
    }

}
