/*
 * Parses an audio stream framed by a sync byte and a 13-bit length, reads its stream
 * configuration, and passes each frame's payload on as one timed sample. consume runs a four-state
 * machine. State 0 looks for the sync byte, state 1 checks the top three bits of the next byte,
 * state 2 reads the frame size, and state 3 collects the frame and then parses it. createTracks
 * must run before any frame completes, because consume writes to output. The sample buffer and the
 * bit reader share one array, so byte-aligned payload bytes are handed over without copying.
 */
package unnamed;

import android.util.Pair;

import com.google.android.exoplayer2.ParserException;

import java.util.Collections;
import com.google.android.exoplayer2.Format;

public final class AdtsAudioReader implements ElementaryStreamReader {
    public Format format;
    public int frameLengthType;
    public int frameSize;
    /**
     * Holds idGenerator.formatId from createTracks and is passed to setId; trackId, the
     * constructor string, is the one passed to setLanguage.
     */
    public String language;
    public SampleOutput output;
    public long otherDataLength;
    public boolean otherDataPresent;
    public int sampleRate;
    public long timeUs;
    public final String trackId;
    public int numSubframes;
    public final ByteReader sampleBuffer;
    public int bytesRead;
    /**
     * Duration of one 1024-sample frame in microseconds; it is recomputed only when the format
     * changes.
     */
    public long sampleDurationUs;
    /**
     * Ranges from 0 to 3 (see consume); any other value makes consume throw IllegalStateException.
     */
    public int readState;
    public int headerByte;
    public int channelCount;
    public boolean sawConfig;
    public int secondaryFlag;
    public final BitReader bitReader;

    public AdtsAudioReader(String str) {
        this.trackId = str;
        ByteReader buffer = new ByteReader(1024);
        this.sampleBuffer = buffer;
        // The bit reader reads the same array the sample buffer owns, so bytes copied in state 3
        // are visible to both.
        this.bitReader = new BitReader(buffer.data, 2);
    }

    public final int parseAudioSpecificConfig(BitReader reader) throws ParserException {
        // Counts the consumed bits as the drop in bitsLeft, which lets callers rewind or skip an
        // exact number of bits.
        int bitPosition = reader.bitsLeft();
        Pair config = DispatcherUtils.readAudioConfig(reader, true);
        this.sampleRate = ((Integer) config.first).intValue();
        this.channelCount = ((Integer) config.second).intValue();
        return bitPosition - reader.bitsLeft();
    }

    @Override
    public final void consume(ByteReader data) throws ParserException {
        while (data.bytesLeft() > 0) {
            int state = this.readState;
            if (state != 0) {
                if (state != 1) {
                    ByteReader buffer = this.sampleBuffer;
                    BitReader reader = this.bitReader;
                    if (state != 2) {
                        if (state != 3) {
                            throw new IllegalStateException();
                        }
                        // Copies at most the bytes still missing from the frame, so a frame split
                        // over several calls is gathered across them.
                        int bytesToRead = Math.min(data.bytesLeft(), this.frameSize - this.bytesRead);
                        data.readBytes(reader.data, this.bytesRead, bytesToRead);
                        int total = this.bytesRead + bytesToRead;
                        this.bytesRead = total;
                        if (total == this.frameSize) {
                            reader.setPosition(0);
                            // A cleared first bit means the frame carries its own stream
                            // configuration; a set bit reuses the last configuration parsed.
                            if (!reader.readBit()) {
                                this.sawConfig = true;
                                int audioMuxVersion = reader.readBits(1);
                                // The extra flag is read only for version 1 and must be zero.
                                this.secondaryFlag = audioMuxVersion == 1 ? reader.readBits(1) : 0;
                                if (this.secondaryFlag != 0) {
                                    throw new ParserException();
                                }
                                if (audioMuxVersion == 1) {
                                    // Reads a two-bit byte count and skips that many bytes plus
                                    // one; for example, count bits 01 skip 2 bytes, or 16 bits.
                                    reader.readBits((reader.readBits(2) + 1) * 8);
                                }
                                // This bit must be set, since only frames that share one time
                                // framing are handled.
                                if (!reader.readBit()) {
                                    throw new ParserException();
                                }
                                this.numSubframes = reader.readBits(6);
                                int fourBitField = reader.readBits(4);
                                int threeBitField = reader.readBits(3);
                                // Both fields must be zero, which limits the stream to a single
                                // program with a single layer.
                                if (fourBitField != 0 || threeBitField != 0) {
                                    throw new ParserException();
                                }
                                if (audioMuxVersion == 0) {
                                    // The configuration is parsed once to learn its bit length;
                                    // the reader then rewinds and copies exactly those bits as
                                    // initialization data.
                                    int startPosition = reader.getPosition();
                                    int configLength = parseAudioSpecificConfig(reader);
                                    reader.setPosition(startPosition);
                                    // Rounds up to whole bytes, so a 13-bit configuration gives 2
                                    // bytes.
                                    byte[] initData = new byte[(configLength + 7) / 8];
                                    reader.readBitsInto(initData, configLength);
                                    Format newFormat = new Format.Builder().setId(this.language).setSampleMimeType("audio/mp4a-latm").setChannelCount(this.channelCount).setSampleRate(this.sampleRate).setInitializationData(Collections.singletonList(initData)).setLanguage(this.trackId).build();
                                    // The format is re-sent only when it changes, so a
                                    // configuration repeated in every frame costs just one
                                    // comparison.
                                    if (!newFormat.equals(this.format)) {
                                        this.format = newFormat;
                                        // For example, 48000 Hz gives 1024000000 / 48000 = 21333
                                        // microseconds after integer division.
                                        this.sampleDurationUs = 1024000000L / newFormat.sampleRate;
                                        this.output.format(newFormat);
                                    }
                                } else {
                                    // In version 1 the configuration's length comes first;
                                    // whatever bits parsing did not consume are skipped.
                                    reader.skipBits((int) (((long) reader.readBits((reader.readBits(2) + 1) * 8)) - ((long) parseAudioSpecificConfig(reader))));
                                }
                                // Each frame length type skips a different number of following
                                // bits: 8 for 0, 9 for 1, 6 for 3 to 5, and 1 for 6 and 7; type 2
                                // throws.
                                this.frameLengthType = reader.readBits(3);
                                int lengthType = this.frameLengthType;
                                if (lengthType != 0) {
                                    if (lengthType != 1) {
                                        if (lengthType != 3 && lengthType != 4 && lengthType != 5) {
                                            if (lengthType != 6 && lengthType != 7) {
                                                throw new IllegalStateException();
                                            }
                                            reader.skipBits(1);
                                        } else {
                                            reader.skipBits(6);
                                        }
                                    } else {
                                        reader.skipBits(9);
                                    }
                                } else {
                                    reader.skipBits(8);
                                }
                                boolean hasOtherData = reader.readBit();
                                this.otherDataPresent = hasOtherData;
                                this.otherDataLength = 0L;
                                if (hasOtherData) {
                                    if (audioMuxVersion == 1) {
                                        this.otherDataLength = reader.readBits((reader.readBits(2) + 1) * 8);
                                    } else {
                                        boolean escape;
                                        do {
                                            escape = reader.readBit();
                                            // Each step shifts the value left by 8 bits and adds
                                            // the next byte, and continues while the bit before it
                                            // is set; two steps reading 1 and then 2 give 258.
                                            this.otherDataLength = (this.otherDataLength << 8) + ((long) reader.readBits(8));
                                        } while (escape);
                                    }
                                }
                                // A set bit announces an 8-bit checksum, which is skipped without
                                // being checked.
                                if (reader.readBit()) {
                                    reader.skipBits(8);
                                }
                            }
                            // The payload is only read once a stream configuration has been seen.
                            if (this.sawConfig) {
                                // A configuration that parsed with a nonzero extra flag, several
                                // subframes or a nonzero length type is rejected here, when its
                                // payload would be read.
                                if (this.secondaryFlag != 0) {
                                    throw new ParserException();
                                }
                                if (this.numSubframes != 0) {
                                    throw new ParserException();
                                }
                                if (this.frameLengthType != 0) {
                                    throw new ParserException();
                                }
                                int payloadLength = 0;
                                int lengthByte;
                                do {
                                    // A length byte of 255 means more length follows; for example,
                                    // bytes 255, 255 and 10 give a payload of 520 bytes.
                                    lengthByte = reader.readBits(8);
                                    payloadLength += lengthByte;
                                } while (lengthByte == 255);
                                int position = reader.getPosition();
                                // On a byte boundary the payload already sits in the shared array,
                                // so the buffer only moves its position; otherwise the bits are
                                // copied to the start of that array.
                                if ((position & 7) == 0) {
                                    buffer.setPosition(position >> 3);
                                } else {
                                    reader.readBitsInto(buffer.data, payloadLength * 8);
                                    buffer.setPosition(0);
                                }
                                this.output.sampleData(payloadLength, buffer);
                                this.output.sampleMetadata(this.timeUs, 1, payloadLength, 0, null);
                                // Timestamps advance by a fixed frame duration from the value last
                                // set through e.
                                this.timeUs += this.sampleDurationUs;
                                if (this.otherDataPresent) {
                                    reader.skipBits((int) this.otherDataLength);
                                }
                            }
                            // After a complete frame, the machine goes back to searching for the
                            // sync byte.
                            this.readState = 0;
                        }
                    } else {
                        // Keeps the low five bits of the header byte as the high part of the size;
                        // for example, header 0xE1 followed by 0x10 gives (1 << 8) | 16 = 272.
                        this.frameSize = ((this.headerByte & -225) << 8) | data.readUnsignedByte();
                        // A larger frame replaces the array and re-points the bit reader at the
                        // new one, so the two keep sharing storage.
                        if (this.frameSize > buffer.data.length) {
                            buffer.reset(this.frameSize);
                            byte[] newData = buffer.data;
                            reader.reset(newData.length, newData);
                        }
                        this.bytesRead = 0;
                        this.readState = 3;
                    }
                } else {
                    int nextByte = data.readUnsignedByte();
                    // Only a byte with its top three bits set completes the sync; another sync
                    // byte keeps state 1, and anything else restarts the search.
                    if ((nextByte & 224) == 224) {
                        this.headerByte = nextByte;
                        this.readState = 2;
                    } else if (nextByte != 86) {
                        this.readState = 0;
                    }
                }
            } else if (data.readUnsignedByte() == 86) {
                this.readState = 1;
            }
        }
    }

    @Override
    public final void createTracks(OutputFactory outputFactory, TrackIdAllocator idGenerator) {
        // A new id is generated before trackId and formatId are read.
        idGenerator.generateNewId();
        idGenerator.ensureInitialized();
        this.output = outputFactory.track(idGenerator.trackId, 1);
        idGenerator.ensureInitialized();
        this.language = idGenerator.formatId;
    }

    @Override
    public final void packetFinished() {
    }

    @Override
    public final void seek() {
        // Clearing sawConfig makes frames after a seek wait for a fresh configuration before any
        // sample is emitted.
        this.readState = 0;
        this.sawConfig = false;
    }

    @Override
    public final void e(int i, long timeUs) {
        // Sets the timestamp of the next emitted sample; the int argument is not used.
        this.timeUs = timeUs;
    }
}
