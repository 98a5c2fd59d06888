/*
 * Abstract holder of one static method whose body is empty, so calling it leaves the frame
 * unchanged.
 */
package unnamed;

import com.brightcove.player.metadata.TextInformationFrame;

public abstract class TextFrameUtil {
    public static void setFrameTimestamp(TextInformationFrame textInfoFrame, long timestampUs) {}
}
