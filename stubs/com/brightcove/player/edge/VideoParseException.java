// Stand-in for com.brightcove.player.edge.VideoParseException (Brightcove player SDK, not served).
package com.brightcove.player.edge;

public class VideoParseException extends Exception {
    public VideoParseException(String message) {
        super(message);
    }
}
