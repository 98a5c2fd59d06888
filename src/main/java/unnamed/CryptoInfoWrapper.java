/*
 * Pairs a MediaCodec.CryptoInfo with a Pattern from CryptoPatterns.newPattern. Both constructors
 * store the given CryptoInfo and build the pattern in the same way.
 */
package unnamed;

import android.media.MediaCodec;

public final class CryptoInfoWrapper {

    /*
     * Instance of CryptoInfo to customize
     */
    public final MediaCodec.CryptoInfo cryptoInfo;

    /**
     * Pattern instance for the CryptoInfo.
     */
    public final MediaCodec.CryptoInfo.Pattern pattern;

    public CryptoInfoWrapper(MediaCodec.CryptoInfo cryptoInfo) {
        this.cryptoInfo = cryptoInfo;
        this.pattern = CryptoPatterns.newPattern();
    }

    public CryptoInfoWrapper(MediaCodec.CryptoInfo cryptoInfo, int i) {
        this.cryptoInfo = cryptoInfo;
        this.pattern = CryptoPatterns.newPattern();
    }
}
