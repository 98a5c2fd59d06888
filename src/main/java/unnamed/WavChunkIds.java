/*
 * Packs the four-character RIFF, WAVE, fmt and data chunk tags into ints, so a tag can be compared
 * as one integer. The fmt tag keeps its trailing space to stay four characters long.
 */
package unnamed;

import com.google.android.exoplayer2.util.Util;

public abstract class WavChunkIds {
    public static final int RIFF_ID = Util.getIntegerCodeForString("RIFF");
    public static final int WAVE_ID = Util.getIntegerCodeForString("WAVE");
    public static final int FMT_ID = Util.getIntegerCodeForString("fmt ");
    public static final int DATA_ID = Util.getIntegerCodeForString("data");
}
