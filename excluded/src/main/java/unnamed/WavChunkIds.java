package unnamed;

/**
 * Four-character chunk tags of a WAV file, each packed into an int.
 */
public abstract class WavChunkIds {
    public static final int RIFF_ID = MediaCodes.toIntCode("RIFF");
    public static final int WAVE_ID = MediaCodes.toIntCode("WAVE");
    public static final int FMT_ID = MediaCodes.toIntCode("fmt ");
    public static final int DATA_ID = MediaCodes.toIntCode("data");
}
