/*
 * Converts between Base64 text and bytes using tables from Base64Alphabet. decode runs a state
 * machine over the UTF-8 bytes of the input, taking a four-character fast path when it can,
 * skipping characters the table marks as skippable, and throwing IllegalArgumentException on bad
 * characters or padding. encode turns each 3-byte group into four alphabet characters and pads the
 * tail.
 */
package unnamed;

import java.nio.charset.Charset;

public abstract class Base64Codec {
    public static final Charset UTF8 = Charset.forName("UTF-8");

    public static byte[] decode(String str) {
        byte[] bytes = str.getBytes(UTF8);
        // Table values: -1 marks a skipped character, -2 the '=' padding
        int[] table = Base64Alphabet.decodeTable;
        int length = bytes.length;
        // Three bytes per four characters bounds the output; skipped characters only shrink it,
        // e.g. 8 characters allow 6 bytes.
        int capacity = (length * 3) / 4;
        byte[] out = new byte[capacity];
        int pos = 0;
        // state counts characters read in the current group (0 to 3); 4 means one '=' after two
        // characters, 5 means padding is complete.
        int state = 0;
        int outPos = 0;
        int accum = 0;
        while (true) {
            if (pos < length) {
                if (state == 0) {
                    // Fast path: four valid characters at a time
                    while (true) {
                        int next = pos + 4;
                        // Any negative table entry makes the whole OR negative, so a group holding
                        // a skipped, padding or invalid character falls to the slow path below.
                        if (next > length || (accum = (table[bytes[pos] & 255] << 18) | (table[bytes[pos + 1] & 255] << 12) | (table[bytes[pos + 2] & 255] << 6) | table[bytes[pos + 3] & 255]) < 0) {
                            break;
                        }
                        // The 24 bits are split high byte first, e.g. accum 0x4D616E writes 0x4D,
                        // 0x61, 0x6E.
                        out[outPos + 2] = (byte) accum;
                        out[outPos + 1] = (byte) (accum >> 8);
                        out[outPos] = (byte) (accum >> 16);
                        outPos += 3;
                        pos = next;
                    }
                    // Leaving the fast path exactly at the end of input goes straight to the final
                    // checks.
                    if (pos >= length) {
                        break;
                    }
                }
                int nextPos = pos + 1;
                int value = table[bytes[pos] & 255];
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            if (state != 3) {
                                if (state != 4) {
                                    // After full padding only skipped characters may follow, even
                                    // another '=' fails.
                                    if (state == 5 && value != -1) {
                                        throw new IllegalArgumentException("bad base-64");
                                    }
                                } else if (value == -2) {
                                    state++;
                                } else if (value != -1) {
                                    throw new IllegalArgumentException("bad base-64");
                                }
                            } else if (value >= 0) {
                                // The fourth character completes 24 bits, written as on the fast
                                // path, and the state returns to 0.
                                int combined = (accum << 6) | value;
                                out[outPos + 2] = (byte) combined;
                                out[outPos + 1] = (byte) (combined >> 8);
                                out[outPos] = (byte) (combined >> 16);
                                outPos += 3;
                                state = 0;
                                accum = combined;
                            } else {
                                if (value == -2) {
                                    // '=' after three characters: the 18 bits hold two bytes plus
                                    // two spare bits, so shifts of 10 and 2 extract them.
                                    out[outPos + 1] = (byte) (accum >> 2);
                                    out[outPos] = (byte) (accum >> 10);
                                    outPos += 2;
                                    state = 5;
                                } else if (value != -1) {
                                    throw new IllegalArgumentException("bad base-64");
                                }
                            }
                        } else if (value >= 0) {
                            state++;
                            accum = (accum << 6) | value;
                        } else {
                            if (value == -2) {
                                // '=' after two characters: the 12 bits give one byte via a shift
                                // of 4, and a second '=' is then required.
                                out[outPos] = (byte) (accum >> 4);
                                state = 4;
                                outPos++;
                            } else if (value != -1) {
                                throw new IllegalArgumentException("bad base-64");
                            }
                        }
                    } else if (value >= 0) {
                        accum = (accum << 6) | value;
                        state++;
                    } else if (value != -1) {
                        throw new IllegalArgumentException("bad base-64");
                    }
                } else if (value >= 0) {
                    state++;
                    accum = value;
                } else if (value != -1) {
                    throw new IllegalArgumentException("bad base-64");
                }
                pos = nextPos;
            } else {
                break;
            }
        }
        // At end of input, states 0 and 5 are complete; 2 and 3 flush the partial group as if
        // padded; 1 (a lone character) and 4 (a single '=' after two characters) throw.
        if (state != 1) {
            if (state != 2) {
                if (state != 3) {
                    if (state == 4) {
                        throw new IllegalArgumentException("bad base-64");
                    }
                } else {
                    int secondPos = outPos + 1;
                    out[outPos] = (byte) (accum >> 10);
                    outPos += 2;
                    out[secondPos] = (byte) (accum >> 2);
                }
            } else {
                out[outPos] = (byte) (accum >> 4);
                outPos++;
            }
            // The array is returned as is only when filled exactly; otherwise a copy trimmed to
            // outPos is returned, e.g. four characters ending in two '=' fill 1 of 3 bytes.
            if (outPos == capacity) {
                return out;
            }
            byte[] trimmed = new byte[outPos];
            System.arraycopy(out, 0, trimmed, 0, outPos);
            return trimmed;
        }
        throw new IllegalArgumentException("bad base-64");
    }

    public static byte[] encode(byte[] input) {
        int length = input.length;
        byte[] alphabet = Base64Alphabet.encodeTable;
        // Four characters per full 3-byte group plus one padded group for any remainder, e.g. 5
        // bytes give 8 characters.
        int size = (length / 3) * 4;
        byte[] out = new byte[length % 3 > 0 ? size + 4 : size];
        int pos = 0;
        // Starts below zero, so no line break is ever written
        int lineGroups = -1;
        int outPos = 0;
        while (true) {
            int next = pos + 3;
            if (next > length) {
                break;
            }
            // The three bytes are packed into 24 bits and cut into four 6-bit indexes, high bits
            // first.
            int high = ((input[pos] & 255) << 16) | ((input[pos + 1] & 255) << 8);
            pos += 2;
            int triple = (input[pos] & 255) | high;
            out[outPos] = alphabet[(triple >> 18) & 63];
            out[outPos + 1] = alphabet[(triple >> 12) & 63];
            out[outPos + 2] = alphabet[(triple >> 6) & 63];
            out[outPos + 3] = alphabet[triple & 63];
            int afterGroup = outPos + 4;
            if (--lineGroups == 0) {
                outPos += 5;
                out[afterGroup] = 10;
                lineGroups = 19;
            } else {
                outPos = afterGroup;
            }
            pos = next;
        }
        // One leftover byte: its 8 bits shifted left by 4 form two 6-bit indexes, followed by two
        // padding bytes (61).
        if (pos == length - 1) {
            int bits = (input[pos] & 255) << 4;
            out[outPos] = alphabet[(bits >> 6) & 63];
            int padPos = outPos + 2;
            out[outPos + 1] = alphabet[bits & 63];
            outPos += 3;
            out[padPos] = 61;
            out[outPos] = 61;
        } else {
            // Two leftover bytes: 16 bits shifted left by 2 give three 6-bit indexes and one
            // padding byte; with no leftover, pos equals length and neither branch writes.
            length -= 2;
            if (pos == length) {
                int high = (input[pos] & 255) << 10;
                int bits = ((input[pos + 1] & 255) << 2) | high;
                out[outPos] = alphabet[(bits >> 12) & 63];
                int thirdPos = outPos + 2;
                out[outPos + 1] = alphabet[(bits >> 6) & 63];
                outPos += 3;
                out[thirdPos] = alphabet[bits & 63];
                out[outPos] = 61;
            }
        }
        return out;
    }
}
