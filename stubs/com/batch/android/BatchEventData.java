// Stand-in for com.batch.android.BatchEventData (Batch SDK, not served): the attributes and tags of one tracked event.
package com.batch.android;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Names, counts and lengths go unchecked here; Batch's class checks them.
 */
public class BatchEventData {
    private final Map<String, Object> attributes = new LinkedHashMap<>();
    private final Set<String> tags = new LinkedHashSet<>();

    public BatchEventData addTag(String tag) {
        tags.add(tag);
        return this;
    }

    public BatchEventData put(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    public BatchEventData put(String key, boolean value) {
        attributes.put(key, value);
        return this;
    }

    public BatchEventData put(String key, long value) {
        attributes.put(key, value);
        return this;
    }

    public BatchEventData put(String key, double value) {
        attributes.put(key, value);
        return this;
    }
}
