/*
 * Puts values into an org.json JSONObject and turns the checked JSONException into an unchecked
 * IllegalStateException, so callers need no try block.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonGenerate {
    private JsonGenerate() {
    }

    public static void putJson(JSONObject json, String field, JSONObject value) {
        try {
            json.put(field, value);
        } catch (JSONException ex) {
            throw new IllegalStateException("JSONException thrown in violation of contract", ex);
        }
    }

    /**
     * A null value leaves json unchanged, so no key is added or replaced.
     */
    public static void putIfNotNull(String field, String value, JSONObject json) {
        if (value == null) {
            return;
        }
        try {
            json.put(field, value);
        } catch (JSONException ex) {
            throw new IllegalStateException("JSONException thrown in violation of contract", ex);
        }
    }
}
