/*
 * Reads Ogg page headers from a peekable media input. findSyncWord moves the read position forward
 * one byte at a time until the four-byte capture pattern comes next; if the pattern is not found,
 * it skips to the limit or to end of input. readHeader then peeks the fixed 27-byte header and the
 * segment table without consuming them. It fills the public fields with the page's granule
 * position, segment count, segment sizes, header size and total payload size. The packet buffer is
 * scratch space shared by both methods.
 */
package unnamed;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.gms.internal.ads.zzbu;

import java.io.EOFException;
import java.io.IOException;

public final class OggPageReader
{
    public int headerSize;
    public final int[] segmentSizes;
    public int payloadSize;
    public int segmentCount;
    public long granulePosition;
    public final ParsableBuffer packetBuffer;
    public int version;
    
    public OggPageReader() {
        // A page has at most 255 segments, because the count is read as one unsigned byte.
        this.segmentSizes = new int[255];
        this.packetBuffer = new ParsableBuffer(255, 1);
    }
    
    public final boolean findSyncWord(final MediaDataInput input, final long limit) throws IOException {
        // Requires that no peek is pending, so the four bytes peeked below start at the current
        // read position.
        Assertions.checkArgument(input.getPosition() == input.getPeekPosition());
        final ParsableBuffer packetBuffer = this.packetBuffer;
        packetBuffer.reset(4);
        // Advance one byte at a time until the "OggS" capture pattern (0x4F676753) is found
        while (limit == -1L || input.getPosition() + 4L < limit) {
            try {
                if (!input.peekFully(packetBuffer.data, 0, 4, true)) {
                    break;
                }
            }
            catch (final EOFException ex) {
                break;
            }
            packetBuffer.setPosition(0);
            if (packetBuffer.readUnsignedInt() == 1332176723L) {
                // Discards the peeked bytes so the caller's next read starts at the pattern
                // itself.
                input.resetPeekPosition();
                return true;
            }
            ((DefaultMediaDataInput)input).skipFully(1);
        }
        // Pattern not found within the limit: skip up to the limit or end of input, then return
        // false.
        while ((limit == -1L || input.getPosition() < limit) && input.skip() != -1) {
        }
        return false;
    }
    
    public final boolean readHeader(final MediaDataInput input, final boolean quiet) throws IOException {
        // Clears the results of any earlier call before reading this page.
        this.version = 0;
        this.granulePosition = 0L;
        this.segmentCount = 0;
        this.headerSize = 0;
        this.payloadSize = 0;
        final ParsableBuffer packetBuffer = this.packetBuffer;
        packetBuffer.reset(27);
        final boolean peeked;
        try {
            // When quiet is true, a short input returns false instead of throwing EOFException.
            peeked = input.peekFully(packetBuffer.data, 0, 27, quiet);
        }
        catch (final EOFException ex) {
            if (!quiet) {
                throw ex;
            }
            return false;
        }
        if (!peeked || packetBuffer.readUnsignedInt() != 1332176723L) {
            return false;
        }
        // The stream structure revision byte must be 0; any other value is rejected, and an
        // exception is thrown only when quiet is false.
        if (packetBuffer.readUnsignedByte() != 0) {
            if (!quiet) {
                throw zzbu.b("unsupported bit stream revision");
            }
            return false;
        }
        this.version = packetBuffer.readUnsignedByte();
        this.granulePosition = packetBuffer.readLittleEndianLong();
        // Three little-endian 32-bit fields follow the granule position and are read only to move
        // past them.
        packetBuffer.readLittleEndianUnsignedInt();
        packetBuffer.readLittleEndianUnsignedInt();
        packetBuffer.readLittleEndianUnsignedInt();
        this.segmentCount = packetBuffer.readUnsignedByte();
        // The header size is the 27 fixed bytes plus one table byte per segment, so 3 segments
        // give 30.
        this.headerSize = this.segmentCount + 27;
        packetBuffer.reset(this.segmentCount);
        try {
            if (!input.peekFully(packetBuffer.data, 0, this.segmentCount, quiet)) {
                return false;
            }
        }
        catch (final EOFException ex) {
            if (!quiet) {
                throw ex;
            }
            return false;
        }
        for (int i = 0; i < this.segmentCount; ++i) {
            final int segmentSize = packetBuffer.readUnsignedByte();
            this.segmentSizes[i] = segmentSize;
            // payloadSize is the sum of the segment sizes: sizes 255, 255 and 10 give 520 bytes.
            this.payloadSize += segmentSize;
        }
        // Both peeks move only the peek position, so the read position stays at the start of the
        // page.
        return true;
    }
}
