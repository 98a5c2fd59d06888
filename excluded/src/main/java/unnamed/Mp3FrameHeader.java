/*
 * Decodes a 32-bit MPEG audio frame header into version, sample rate, bitrate, frame size, samples
 * per frame and channel count, using lookup tables from MutableStateFactory. parseHeader returns
 * false before touching any field when the sync bits are wrong or the version, layer, bitrate or
 * sample-rate index is reserved. On success it overwrites all seven fields.
 */
package unnamed;

import java.io.Serializable;

public final class Mp3FrameHeader {
    public int version;
    public int channels;
    public int sampleRate;
    public int frameSize;
    public int bitrate;
    public Serializable sampleRates;
    public int samplesPerFrame;
    
    /**
     * For example 0xFFFB9064 yields version 3, layer code 1, bitrate index 9, sample-rate index 0,
     * no padding and channel mode 1, so it reads BITRATES_V1_L3[8] and the undivided
     * SAMPLE_RATES[0].
     */
    public final boolean parseHeader(int header){
    	// The top 11 bits must all be set as the frame sync.
    	if((header & 0xFFE00000) != 0xFFE00000)return false;
    	int bitVersion = header >>> 19 & 3;
    	if(bitVersion == 1)return false;
    	int bitLayer = header >>> 17 & 3;
    	if(bitLayer == 0)return false;
    	int bitrateIndex = header >>> 12 & 15;
    	if(bitrateIndex == 0 || bitrateIndex == 15)return false;
    	int sampleRateIdx = header >>> 10 & 3;
    	if(sampleRateIdx == 3)return false;
    	
    	this.version 	= bitVersion;
    	int sampleRatetmp = MutableStateFactory.SAMPLE_RATES[sampleRateIdx];
        // Version code 2 halves the table rate and code 0 quarters it; code 3 keeps it, and code 1
        // was rejected above.
        if (bitVersion == 2) {
            sampleRatetmp /= 2;
        } else if (bitVersion == 0) {
            sampleRatetmp /= 4;
        }
    	this.sampleRate = sampleRatetmp;
        boolean padding = (header>>>9 & 1)!= 0;
        // Layer codes run backwards, so 3 - bitLayer maps codes 3, 2 and 1 to FORMATS indices 0, 1
        // and 2.
        this.sampleRates = MutableStateFactory.FORMATS[3-bitLayer];
    	switch (bitLayer) {
            case 1: {
                boolean isVersion1 = bitVersion == 3;
                int samples = isVersion1 ? 1152 : 576;
                this.samplesPerFrame = samples;
                break;
            }
            case 2: {
                this.samplesPerFrame = 1152;
                break;
            }
            case 3: {
                this.samplesPerFrame = 384;
            }
        }
        if (bitLayer == 3) {
            int layerOneBitrate = bitVersion == 3 ? MutableStateFactory.BITRATES_V1_L1[bitrateIndex - 1] : MutableStateFactory.BITRATES_V2_L1[bitrateIndex - 1];
            this.bitrate = layerOneBitrate;
            // Integer division truncates before padding is added: bitrate 32000 at rate 44100 with
            // padding gives (384000 / 44100 + 1) * 4 = (8 + 1) * 4 = 36.
            this.frameSize = (12 * this.bitrate / sampleRatetmp + (padding ? 1 : 0)) * 4;
        } else {
            int slotFactor = 144;
            if (bitVersion == 3) {
                int versionOneBitrate = bitLayer == 2 ? MutableStateFactory.BITRATES_V1_L2[bitrateIndex - 1] : MutableStateFactory.BITRATES_V1_L3[bitrateIndex - 1];
                this.bitrate = versionOneBitrate;
                this.frameSize = SharedHelpers.scaleWithOffset(this.bitrate, slotFactor, sampleRatetmp, (padding ? 1 : 0));
            } else {
                boolean isLayerThree = bitLayer == 1;
                if (isLayerThree) {
                    slotFactor = 72;
                }
                this.bitrate = MutableStateFactory.BITRATES_V2_L2_L3[bitrateIndex - 1];
                int versionTwoBitrate = this.bitrate;
                this.frameSize = SharedHelpers.scaleWithOffset(slotFactor, versionTwoBitrate, sampleRatetmp, (padding ? 1 : 0));
            }
        }
        // Channel mode 3 counts as one channel; modes 0 to 2 count as two.
        this.channels = (header>>>6 & 3) == 3 ? 1 : 2;
    	
        return true;
    }
}
