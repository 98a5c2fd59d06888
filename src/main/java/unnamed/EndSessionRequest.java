/*
 * Implementers turn themselves into a JSON object through toJson.
 */
package unnamed;

import org.json.JSONObject;

public interface EndSessionRequest {
    JSONObject toJson();
}
