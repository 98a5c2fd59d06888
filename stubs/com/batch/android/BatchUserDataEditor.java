// Stand-in for com.batch.android.BatchUserDataEditor (Batch SDK, not served): edits the user's identifier and attributes; save() keeps them on the device and sends nothing.
package com.batch.android;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keys and values go unchecked here; Batch's editor refuses attribute keys other than up to 30
 * letters, digits or underscores.
 */
public class BatchUserDataEditor {
    private final Map<String, Object> changes = new LinkedHashMap<>();
    private boolean identifierChanged;
    private String identifier;

    BatchUserDataEditor() {
    }

    public BatchUserDataEditor setIdentifier(String identifier) {
        this.identifier = identifier;
        this.identifierChanged = true;
        return this;
    }

    public BatchUserDataEditor setAttribute(String key, boolean value) {
        changes.put(key, value);
        return this;
    }

    public BatchUserDataEditor setAttribute(String key, String value) {
        changes.put(key, value);
        return this;
    }

    public BatchUserDataEditor setAttribute(String key, long value) {
        changes.put(key, value);
        return this;
    }

    public BatchUserDataEditor setAttribute(String key, double value) {
        changes.put(key, value);
        return this;
    }

    public BatchUserDataEditor removeAttribute(String key) {
        changes.put(key, null);
        return this;
    }

    public void save() {
        Batch.User.apply(identifierChanged, identifier, changes);
        changes.clear();
        identifierChanged = false;
    }
}
