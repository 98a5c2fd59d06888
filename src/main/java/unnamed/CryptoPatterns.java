package unnamed;

import android.media.MediaCodec;

/** Makes the cipher pattern a CryptoInfo is filled with; it starts with no encrypted or clear blocks. */
public final class CryptoPatterns {
    public static MediaCodec.CryptoInfo.Pattern newPattern() {
        return new MediaCodec.CryptoInfo.Pattern(0, 0);
    }
}
