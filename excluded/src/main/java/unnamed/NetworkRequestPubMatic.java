/*
 * Volley request that sends a prepared request spec and turns the reply into a JSON object with
 * cache metadata. The body and headers come straight from the spec. Parsing also stores the
 * reply's headers and network time as a NetworkResult in the request builder's viewState, the
 * field AdConfig.getBidExtras reads.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkRequestPubMatic extends NetworkRequestBase {
    /**
     * The request that needs to be submitted to Ad-server.
     */
    public final RequestSpec request;

    /**
     * Reference of request builder.
     */
    public final BidRequestBuilder requestBuilder;


    public NetworkRequestPubMatic(int method, String url, CallbackAdapter callbackAdapter, ResponseListener listener, RequestSpec request, BidRequestBuilder requestBuilder) {
        super(method, url, callbackAdapter, listener);
        this.request = request;
        this.requestBuilder = requestBuilder;
    }

    @Override
    public final byte[] getBody() {
        String body = this.request.body;
        // A null body stays null instead of becoming an empty array.
        return body == null ? null : body.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public final Map getHeaders() {
        return this.request.headers;
    }

    @Override
    public final CacheEditor parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the response headers and falls back to utf-8 when they name
            // none.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            JSONObject jsonObject = new JSONObject(jsonString);
            if (requestBuilder != null) {
                Map headers = response.headers;
                // Missing headers become an empty map, so the stored result never holds null
                // headers.
                if (headers == null) {
                    headers = new HashMap<>();
                }
                requestBuilder.viewState = new NetworkResult(headers, response.networkTimeMs, 5);
            }
            return new CacheEditor(jsonObject, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            return new CacheEditor(new ParseError(response));
        }
    }
}
