/*
 * Parses one JSON object from the reader and keeps it whole, along with three optional ad fields.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdResponseData {
    public final JSONObject adJson;
    public final String baseUrl;
    public final String html;
    public final JSONObject json;

    public AdResponseData(JsonReader jsonReader) throws IOException, JSONException {
        JSONObject parsed = ArraysUtil.readJsonObject(jsonReader);
        this.json = parsed;
        // Missing keys give null, because the fallback passed to optString is null and
        // optJSONObject returns null.
        this.html = parsed.optString("ad_html", null);
        this.baseUrl = parsed.optString("ad_base_url", null);
        this.adJson = parsed.optJSONObject("ad_json");
    }
}
