// Stand-in for com.brightcove.player.model.Video (Brightcove player SDK, not served): a video's properties and sources.
package com.brightcove.player.model;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Video {
    private final Map<String, Object> properties;
    private final List<Source> sources;

    public Video(Map<String, Object> properties, List<Source> sources) {
        this.properties = Collections.unmodifiableMap(properties);
        this.sources = Collections.unmodifiableList(sources);
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public List<Source> getSources() {
        return sources;
    }

    public String getId() {
        return (String) properties.get("id");
    }

    public String getName() {
        return (String) properties.get("name");
    }
}
