// Stand-in for com.brightcove.player.edge.VideoParser (Brightcove player SDK, not served): turns a Playback API video document into a Video.
package com.brightcove.player.edge;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.Video;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoParser {
    private static final String[] TEXT_FIELDS = {"id", "name", "description", "poster", "thumbnail", "reference_id"};

    private VideoParser() {
    }

    public static Video buildVideoFromJSON(JSONObject json, EventEmitter eventEmitter) throws JSONException, VideoParseException {
        if (!json.has("id")) {
            throw new VideoParseException("The video document has no id");
        }
        Map<String, Object> properties = new HashMap<>();
        // Only these text fields, duration, and each source's src and type are read. Brightcove's
        // parser also reads cue points, text tracks and custom fields.
        for (String field : TEXT_FIELDS) {
            if (json.has(field) && !json.isNull(field)) {
                properties.put(field, json.getString(field));
            }
        }
        if (json.has("duration")) {
            properties.put("duration", json.getLong("duration"));
        }
        List<Source> sources = new ArrayList<>();
        JSONArray array = json.optJSONArray("sources");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject source = array.getJSONObject(i);
                String src = source.optString("src", null);
                if (src != null) {
                    sources.add(new Source(src, source.optString("type", null)));
                }
            }
        }
        return new Video(properties, sources);
    }
}
