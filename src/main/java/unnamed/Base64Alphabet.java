package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** The standard base-64 alphabet (RFC 4648) as lookup tables both ways. */
public final class Base64Alphabet {
    /** The 64 output characters, in value order. */
    public static final byte[] encodeTable =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes(StandardCharsets.US_ASCII);

    /** Each byte's value in the alphabet; -1 for a character that is skipped, -2 for '='. */
    public static final int[] decodeTable = new int[256];

    static {
        Arrays.fill(decodeTable, -1);
        for (int i = 0; i < encodeTable.length; i++) {
            decodeTable[encodeTable[i]] = i;
        }
        decodeTable['='] = -2;
    }
}
