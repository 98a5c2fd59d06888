// Stand-in for com.brightcove.player.metadata.TextInformationFrame (Brightcove player SDK, not served): an ID3 text frame.
package com.brightcove.player.metadata;

public class TextInformationFrame {
    public final String id;
    public final String description;
    public final String value;

    public TextInformationFrame(String id, String description, String value) {
        this.id = id;
        this.description = description;
        this.value = value;
    }
}
