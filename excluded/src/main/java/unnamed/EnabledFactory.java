/*
 * Factory that checks the first bytes of a decode source against two format signatures. It builds
 * an AnimatedDecoder only on a match and returns null otherwise.
 */
package unnamed;

public final class EnabledFactory implements DecoderFactory
{
    public final boolean enabled;
    
    public EnabledFactory() {
        // Always true, and passed to every decoder this factory creates.
        this.enabled = true;
    }
    
    @Override
    public final FrameDecoder create(final DecodeSource decodeSource, final ImageOptions imageOptions) {
        // Only handle data whose leading bytes match one of the known signatures
        final BufferedInput input = decodeSource.data.buffer();
        if (!input.rangeEquals(0L, FormatSignatures.secondary) && !input.rangeEquals(0L, FormatSignatures.primary)) {
            return null;
        }
        return new AnimatedDecoder(decodeSource.data, imageOptions, this.enabled);
    }
    
    @Override
    public final boolean equals(final Object o) {
        // All instances compare equal and share the class hash, since the only field is fixed to
        // true.
        return o instanceof EnabledFactory;
    }
    
    @Override
    public final int hashCode() {
        return EnabledFactory.class.hashCode();
    }
}
