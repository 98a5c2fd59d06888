/*
 * Assembles a bid request as a JSON body, sends it through a downloader, and exposes the response
 * and network result afterwards. The constructor nests two BidRequestBuilder objects. The inner
 * one holds the endpoint, the request settings and the device sources. The outer one,
 * requestBuilder, links the inner one to the downloader, a cache and a callback adapter.
 * executeRequest tags each request with the inner builder's hash code, and cancel uses the same
 * tag. getBidResponse returns null and getBidExtras returns an empty map until executeRequest has
 * created pendingRequest.
 */
package unnamed;

import android.content.Context;

import com.pubmatic.sdk.common.log.POBLog;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdConfig extends Tracker {
    /**
     * Outer builder whose fields serve as slots: context holds the inner builder, cache the
     * downloader, requestConfig the cache and registrationStatus the callback adapter.
     */
    public final BidRequestBuilder requestBuilder;
    /**
     * Replaced by a fresh object on every executeRequest, so results of an earlier request are no
     * longer reachable.
     */
    public AdField pendingRequest;

    public AdConfig(Context context, RequestInfo RequestInfo) {
        SdkConfig4.getSdkConfig();
        BidRequestBuilder baseBuidler = new BidRequestBuilder();
        baseBuidler.context = context.getApplicationContext();
        baseBuidler.registrationStatus = "https://ow.pubmatic.com/openrtb/2.5";
        baseBuidler.requestConfig = RequestInfo;
        // Whether the app is debuggable.
        baseBuidler.cache = (context.getApplicationInfo().flags & 2) != 0;
        baseBuidler.trackingInfo = SdkConfig4.getTrackingInfo(context.getApplicationContext());
        baseBuidler.viewState = SdkConfig4.getViewState(context.getApplicationContext());
        baseBuidler.location = SdkConfig4.getLocation(context.getApplicationContext());
        CallbackAdapter callbackAdapter = new CallbackAdapter(10);
        LruCache BoltFieldValidator = new LruCache();
        PictureDownloader pictureDownloader = SdkConfig4.getPictureDownloader(context.getApplicationContext());
        BidRequestBuilder communicator = new BidRequestBuilder();
        communicator.context = baseBuidler;
        communicator.cache = pictureDownloader;
        communicator.requestConfig = BoltFieldValidator;
        // The back-references let the cache and the callback adapter reach the outer builder.
        BoltFieldValidator.owner = communicator;
        communicator.registrationStatus = callbackAdapter;
        callbackAdapter.owner = communicator;
        requestBuilder = communicator;
        requestBuilder.location = new CompositeHelper(this);
    }

    @Override
    public final void executeRequest() {
        pendingRequest = new AdField();
        BidRequestBuilder communicator = requestBuilder;
        // The inner builder carries the endpoint in registrationStatus and the request settings in
        // requestConfig.
        BidRequestBuilder builder = (BidRequestBuilder) communicator.context;
        String url = (String) builder.registrationStatus;
        ViewStateTracker tracker = (ViewStateTracker) builder.viewState;
        if (tracker != null) {
            tracker.update();
        }
        JSONObject body = new JSONObject();
        try {
            body.put("", UUID.randomUUID().toString());
            body.put("", 1);
            JSONArray currencies = new JSONArray();
            currencies.put("");
            body.put("cur", currencies);
            body.put("", builder.buildImpressions());
            body.put("app", builder.buildApp(((RequestInfo) builder.requestConfig).appInfo));
            body.put("device", builder.buildDevice());
            SdkConfig4.getSdkConfig();
            if (SourceConfig.getInstance() != null) {
                body.put("source", BidRequestBuilder.buildSource());
            }
            JSONObject user = builder.buildUser();
            if (user.length() > 0) {
                body.put("user", user);
            }
            RequestInfo info = (RequestInfo) builder.requestConfig;
            if (info.testMode != null && info.testMode) {
                body.put("test", 1);
            }
            JSONObject regs = builder.buildRegs();
            if (regs != null && regs.length() > 0) {
                body.put("regs", regs);
            }
            body.put("", builder.buildExtensions());
        } catch (JSONException e) {
            POBLog.error("POBRequestBuilder", "Exception occurred in getBody() : " + e.getMessage());
        }
        String bodyString = body.toString();
        HashMap headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("x-openrtb-version", "2.5");
        RequestSpec spec = new RequestSpec();
        spec.method = 2;
        spec.body = bodyString;
        spec.url = url;
        spec.timeoutMs = 5000;
        // The tag is the inner builder's hash code, which is the same value cancel passes to
        // cancelRequests, so cancel targets only requests from this instance.
        spec.tag = String.valueOf(builder.hashCode());
        spec.headers = headers;
        POBLog.debug("POBCommunicator", "Sending an Ad request - : %s", spec.toString());
        ((PictureDownloader) communicator.cache).send(spec, communicator, communicator);
    }

    @Override
    public final void cancel() {
        listener = null;
        BidRequestBuilder communicator = requestBuilder;
        ((PictureDownloader) communicator.cache).cancelRequests(String.valueOf(((BidRequestBuilder) communicator.context).hashCode()));
    }

    @Override
    public final BidResponseBuilder getBidResponse() {
        return pendingRequest != null ? pendingRequest.response : null;
    }

    @Override
    public final HashMap getBidExtras() {
        HashMap bidExtras = new HashMap<>();
        if (pendingRequest != null) {
            // Reads the NetworkResult from the outer builder's viewState, the field
            // NetworkRequestPubMatic.parseNetworkResponse fills when it is given this builder; it
            // is null if no response has been parsed yet.
            pendingRequest.networkResult = (NetworkResult) requestBuilder.viewState;
            bidExtras.put(identifier, pendingRequest);
        }
        return bidExtras;
    }
}
