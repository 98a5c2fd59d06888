/*
 * UTF-8 helpers: a processor chosen once per class load, an encoded-length counter, and functions
 * that pack the leading bytes of an incomplete UTF-8 sequence into one int state.
 */
package unnamed;

public abstract class Utf8Utils {
    /**
     * The unsafe-based processor (1) is used only when both unsafe access checks pass and the
     * runtime is not Android. Otherwise the portable one (0) is used.
     */
    public static final Utf8Processor processor = (PlatformSupport.hasUnsafeArrayAccess && PlatformSupport.hasUnsafeBufferAccess && !AndroidDetector.isAndroid()) ? new Utf8Processor(1) : new Utf8Processor(0);

    public static int utf8Length(CharSequence charSequence) {
        int length = charSequence.length();
        int i = 0;
        while (i < length && charSequence.charAt(i) < 128) {
            i++;
        }
        // The count starts at one byte per char. Chars of 128 to 2047 add 1, because (127 - c) >>>
        // 31 is 1 only for c above 127. Chars of 2048 and up add 2. Example: "aé€" gives 3 + 1 + 2
        // = 6.
        int i2 = length;
        while (i < length) {
            char charAt = charSequence.charAt(i);
            if (charAt < 2048) {
                i2 += (127 - charAt) >>> 31;
                i++;
            } else {
                int length2 = charSequence.length();
                while (i < length2) {
                    char charAt2 = charSequence.charAt(i);
                    if (charAt2 < 2048) {
                        i2 += (127 - charAt2) >>> 31;
                    } else {
                        i2 += 2;
                        // A valid surrogate pair adds 2 and skips its low half, so two chars count
                        // as 4 bytes. A lone surrogate throws.
                        if (55296 <= charAt2 && charAt2 <= 57343) {
                            if (Character.codePointAt(charSequence, i) < 65536) {
                                throw new UnpairedSurrogateException(i, length2);
                            }
                            i++;
                        }
                    }
                    i++;
                }
            }
        }
        // A total below the char count means the int wrapped past its range, so the reported
        // length adds 2^32 back.
        if (i2 >= length) {
            return i2;
        }
        long j = i2 + 4294967296L;
        StringBuilder sb = new StringBuilder(54);
        sb.append("UTF-8 length does not fit in int: ");
        sb.append(j);
        throw new IllegalArgumentException(sb.toString());
    }

    public static int twoByteState(int i, int i2) {
        // Returns -1 if the lead byte is above -12 or the next byte is above -65. Otherwise it
        // returns the lead byte with the next byte XORed in at bits 8 to 15.
        return (i > -12 || i2 > -65) ? -1 : i ^ (i2 << 8);
    }

    /**
     * i is the index just after the lead byte, and i2 is the end. So 0, 1 or 2 trailing bytes go
     * to the lead-only, two-byte or three-byte state. More than 2 raise AssertionError.
     */
    public static int partialState(byte[] bArr, int i, int i2) {
        byte b = bArr[i - 1];
        int i3 = i2 - i;
        if (i3 == 0) {
            return b > -12 ? -1 : b;
        }
        if (i3 == 1) {
            return twoByteState(b, bArr[i]);
        }
        if (i3 == 2) {
            return threeByteState(b, bArr[i], bArr[i + 1]);
        }
        throw new AssertionError();
    }

    public static int threeByteState(int i, int i2, int i3) {
        // Same checks as twoByteState, with the third byte XORed in at bits 16 to 23.
        return (i > -12 || i2 > -65 || i3 > -65) ? -1 : (i ^ (i2 << 8)) ^ (i3 << 16);
    }
}
