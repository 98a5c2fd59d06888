/*
 * An AppAuth end-session result holding the request and an optional state. toIntent turns both
 * into a JSON string stored in an Intent extra.
 */
package unnamed;

import android.content.Intent;

import org.json.JSONObject;

public final class EndSessionResult extends AuthResponseBase {
    public final EndSessionRequest request;
    public final String state;

    public EndSessionResult(EndSessionRequest request, String state) {
        this.request = request;
        this.state = state;
    }

    public final JSONObject buildRequestJson() {
        JSONObject jSONObject = new JSONObject();
        JsonGenerate.putJson(jSONObject, "request", this.request.toJson());
        // State is written only when it is not null, so a result without state has just the
        // "request" key.
        JsonGenerate.putIfNotNull("state", this.state, jSONObject);
        return jSONObject;
    }

    @Override // unnamed.AuthResponseBase
    public final String getState() {
        return this.state;
    }

    @Override // unnamed.AuthResponseBase
    public final Intent toIntent() {
        Intent intent = new Intent();
        // The extra holds the JSON text, not an object, so the receiver must parse it back.
        intent.putExtra("net.openid.appauth.EndSessionResponse", buildRequestJson().toString());
        return intent;
    }
}
