/*
 * Sends ad session data and events to script running in a WebView by turning Java calls into named
 * calls such as startSession, setState and setNativeViewHierarchy. The kind fixed at construction
 * picks JsBridge or Unit2 for most calls, while each of the two start paths uses one fixed bridge
 * whatever the kind. Each bridge call passes getWebView() at the moment it runs, so attachWebView
 * must come first for calls to reach a page. reset stamps a time and an idle state, and the two
 * visibility methods compare against that time so that older updates are dropped.
 */
package unnamed;

import android.os.Build;
import android.webkit.WebView;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Ad session bridge to a WebView; kind 0 uses JsBridge with the Compat state enums, and any other
 * kind uses Unit2 with AdState.
 */
public abstract class AdSessionBase {
    /**
     * 0 selects the JsBridge branches and any other value selects the Unit2 branches; it is final,
     * so a session never changes bridge.
     */
    public final int kind;
    /**
     * Replaced by attachWebView rather than changed in place, so a reference held before the swap
     * stays as it was.
     */
    public WebViewReference webViewRef;
    public Object sessionData;
    public Object sessionExtra;
    /**
     * Holds an AdStateCompat value when kind is 0 and an AdState value otherwise, which is why it
     * is typed as a plain Enum.
     */
    public Enum adState;
    /**
     * A System.nanoTime stamp that is only compared against the times passed to the visibility
     * methods, never against wall-clock time.
     */
    public long lastStateTime;

    /**
     * Both kinds start idle with a reference to no WebView, so calls that go through getWebView
     * get null until attachWebView is called.
     */
    public AdSessionBase(int i) {
        // Must be set before reset runs, because reset switches on kind to choose which idle enum
        // to store.
        this.kind = i;
        switch (i) {
            case 0:
                reset();
                this.webViewRef = new WebViewReference(null);
                return;
            default:
                reset();
                this.webViewRef = new WebViewReference(null);
                return;
        }
    }

    /**
     * Does nothing here; it is not final, so a subclass can override it.
     */
    public void initialize() {
    }

    public final void setDeviceVolume(float f) {
        switch (this.kind) {
            case 0:
                JsBridge.INSTANCE.callMethod(getWebView(), "setDeviceVolume", f);
                return;
            default:
                Unit2.INSTANCE.callMethod(getWebView(), "setDeviceVolume", f);
                return;
        }
    }

    /**
     * Passes null extraParams, so the startSession call gets a null fourth argument.
     */
    public void startAdSession(AdSession adSession, ColumnMappers mappers) {
        startAdSessionInternal(adSession, mappers, null);
    }

    /**
     * Builds the startSession payload; contentUrl and customReferenceData are added only when not
     * null.
     */
    public final void startAdSessionInternal(AdSession adSession, ColumnMappers mappers, JSONObject extraParams) {
        // The session id becomes the first startSession argument; ahead of the payload built
        // below.
        String adSessionId = adSession.adSessionId;
        JSONObject sessionInfo = new JSONObject();
        JsonUtils.safePut(sessionInfo, "environment", "app");
        // The cast assumes mappers.sessionType holds an AdSessionType on this path; any other type
        // throws ClassCastException.
        JsonUtils.safePut(sessionInfo, "adSessionType", (AdSessionType) mappers.sessionType);
        JSONObject deviceInfo = new JSONObject();
        // Joins maker and model with a semicolon and space, so a maker M and model X give "M; X".
        JsonUtils.safePut(deviceInfo, "deviceType", Build.MANUFACTURER + "; " + Build.MODEL);
        // Sent as a string, so an SDK level of 33 becomes "33".
        JsonUtils.safePut(deviceInfo, "osVersion", Integer.toString(Build.VERSION.SDK_INT));
        JsonUtils.safePut(deviceInfo, "os", "Android");
        JsonUtils.safePut(sessionInfo, "deviceInfo", deviceInfo);
        JSONArray supports = new JSONArray();
        supports.put("clid");
        supports.put("vlid");
        JsonUtils.safePut(sessionInfo, "supports", supports);
        JSONObject nativeInfo = new JSONObject();
        // The partner is read as a MultiTypeHolder whose store field is the name and whose extra
        // field is the version, and both are cast to String.
        JsonUtils.safePut(nativeInfo, "partnerName", (String) ((MultiTypeHolder) mappers.partner).store);
        JsonUtils.safePut(nativeInfo, "partnerVersion", (String) ((MultiTypeHolder) mappers.partner).extra);
        JsonUtils.safePut(sessionInfo, "omidNativeInfo", nativeInfo);
        JSONObject appInfo = new JSONObject();
        JsonUtils.safePut(appInfo, "libraryVersion", "1.3.30-Pubmatic");
        // AppContextHolder.instance and its context must already be set, or this line throws
        // NullPointerException before anything is sent.
        JsonUtils.safePut(appInfo, "appId", AppContextHolder.instance.context.getApplicationContext().getPackageName());
        JsonUtils.safePut(sessionInfo, "app", appInfo);
        // A null contentUrl leaves the key out of the payload instead of sending a null value.
        String contentUrl = (String) mappers.contentUrl;
        if (contentUrl != null) {
            JsonUtils.safePut(sessionInfo, "contentUrl", (String) mappers.contentUrl);
        }
        String customReferenceData = (String) mappers.customReferenceData;
        if (customReferenceData != null) {
            JsonUtils.safePut(sessionInfo, "customReferenceData", (String) mappers.customReferenceData);
        }
        JSONObject resourceParams = new JSONObject();
        // The list is only read here; each resource adds its parameters under its own key.
        for (VerificationResource resource : (List<VerificationResource>) Collections.unmodifiableList((List) mappers.verificationResources)) {
            JsonUtils.safePut(resourceParams, resource.key, resource.parameters);
        }
        // This path always goes through Unit2, whatever the kind.
        Unit2.INSTANCE.callMethod(getWebView(), "startSession", adSessionId, sessionInfo, resourceParams, extraParams);
    }

    public void startSessionCompat(AdSessionCompat adSession, ColumnMappers mappers) {
        startSessionCompatInternal(adSession, mappers, null);
    }

    /**
     * Same payload as the other start path, with PartnerInfo fields.
     */
    public final void startSessionCompatInternal(AdSessionCompat adSession, ColumnMappers mappers, JSONObject extraParams) {
        // Mirrors the other start path step for step, but reads AdSessionTypeCompat, PartnerInfo,
        // AppContextHolder.compatInstance and VerificationResourceCompat, and writes through
        // JsonUtilsCompat.
        String adSessionId = adSession.adSessionId;
        JSONObject sessionInfo = new JSONObject();
        JsonUtilsCompat.safePut(sessionInfo, "environment", "app");
        JsonUtilsCompat.safePut(sessionInfo, "adSessionType", (AdSessionTypeCompat) mappers.sessionType);
        JSONObject deviceInfo = new JSONObject();
        JsonUtilsCompat.safePut(deviceInfo, "deviceType", Build.MANUFACTURER + "; " + Build.MODEL);
        JsonUtilsCompat.safePut(deviceInfo, "osVersion", Integer.toString(Build.VERSION.SDK_INT));
        JsonUtilsCompat.safePut(deviceInfo, "os", "Android");
        JsonUtilsCompat.safePut(sessionInfo, "deviceInfo", deviceInfo);
        JSONArray supports = new JSONArray();
        supports.put("clid");
        supports.put("vlid");
        JsonUtilsCompat.safePut(sessionInfo, "supports", supports);
        JSONObject nativeInfo = new JSONObject();
        JsonUtilsCompat.safePut(nativeInfo, "partnerName", ((PartnerInfo) mappers.partner).name);
        JsonUtilsCompat.safePut(nativeInfo, "partnerVersion", ((PartnerInfo) mappers.partner).version);
        JsonUtilsCompat.safePut(sessionInfo, "omidNativeInfo", nativeInfo);
        JSONObject appInfo = new JSONObject();
        JsonUtilsCompat.safePut(appInfo, "libraryVersion", "1.3.20-Dailymotion");
        // Needs AppContextHolder.compatInstance and its context to be set; the other start path
        // uses the other instance.
        JsonUtilsCompat.safePut(appInfo, "appId", AppContextHolder.compatInstance.context.getApplicationContext().getPackageName());
        JsonUtilsCompat.safePut(sessionInfo, "app", appInfo);
        String contentUrl = (String) mappers.contentUrl;
        if (contentUrl != null) {
            JsonUtilsCompat.safePut(sessionInfo, "contentUrl", (String) mappers.contentUrl);
        }
        String customReferenceData = (String) mappers.customReferenceData;
        if (customReferenceData != null) {
            JsonUtilsCompat.safePut(sessionInfo, "customReferenceData", (String) mappers.customReferenceData);
        }
        JSONObject resourceParams = new JSONObject();
        for (VerificationResourceCompat resource : (List<VerificationResourceCompat>) Collections.unmodifiableList((List) mappers.verificationResources)) {
            JsonUtilsCompat.safePut(resourceParams, resource.key, resource.parameters);
        }
        // This path always goes through JsBridge, whatever the kind.
        JsBridge.INSTANCE.callMethod(getWebView(), "startSession", adSessionId, sessionInfo, resourceParams, extraParams);
    }

    /**
     * Both branches do the same thing; passing null leaves a reference to no WebView, as after
     * construction.
     */
    public final void attachWebView(WebView webView) {
        switch (this.kind) {
            case 0:
                this.webViewRef = new WebViewReference(webView);
                return;
            default:
                this.webViewRef = new WebViewReference(webView);
                return;
        }
    }

    /**
     * Sends only the event name; publishMediaEventWithData sends the same method name with a JSON
     * argument added.
     */
    public final void publishMediaEvent(String str) {
        switch (this.kind) {
            case 0:
                JsBridge.INSTANCE.callMethod(getWebView(), "publishMediaEvent", str);
                return;
            default:
                Unit2.INSTANCE.callMethod(getWebView(), "publishMediaEvent", str);
                return;
        }
    }

    /**
     * A visibility update older than the last reset is ignored; a newer one always resends the
     * hierarchy.
     */
    public final void setVisibleHierarchy(String str, long j) {
        // A time equal to lastStateTime is accepted: after a reset at 1000, j = 900 is ignored and
        // j = 1000 sends. Every accepted call sends the hierarchy again, even when the state is
        // already visible.
        switch (this.kind) {
            case 0:
                if (j >= this.lastStateTime) {
                    this.adState = AdStateCompat.AD_STATE_VISIBLE;
                    JsBridge.INSTANCE.callMethod(getWebView(), "setNativeViewHierarchy", str);
                    return;
                }
                return;
            default:
                if (j >= this.lastStateTime) {
                    this.adState = AdState.AD_STATE_VISIBLE;
                    Unit2.INSTANCE.callMethod(getWebView(), "setNativeViewHierarchy", str);
                    return;
                }
                return;
        }
    }

    /**
     * Same routing by kind as publishMediaEvent, with the JSON object passed as a second argument.
     */
    public final void publishMediaEventWithData(String str, JSONObject jSONObject) {
        switch (this.kind) {
            case 0:
                JsBridge.INSTANCE.callMethod(getWebView(), "publishMediaEvent", str, jSONObject);
                return;
            default:
                Unit2.INSTANCE.callMethod(getWebView(), "publishMediaEvent", str, jSONObject);
                return;
        }
    }

    /**
     * Forwards the JSON object as the only argument of publishLoadedEvent on the bridge chosen by
     * kind.
     */
    public final void publishLoadedEvent(JSONObject jSONObject) {
        switch (this.kind) {
            case 0:
                JsBridge.INSTANCE.callMethod(getWebView(), "publishLoadedEvent", jSONObject);
                return;
            default:
                Unit2.INSTANCE.callMethod(getWebView(), "publishLoadedEvent", jSONObject);
                return;
        }
    }

    /**
     * When no WebView is attached the state change is dropped.
     */
    public final void setAppState(boolean z) {
        switch (this.kind) {
            case 0:
                // The inner switch reads the reference directly before anything is sent, so no
                // setState call is made while no WebView is attached.
                switch (this.kind) {
                    case 0:
                        if (this.webViewRef.get() == null) {
                            return;
                        }
                        break;
                    default:
                        if (this.webViewRef.get() == null) {
                            return;
                        }
                        break;
                }
                // True gives "foregrounded" and false gives "backgrounded".
                String str = true != z ? "backgrounded" : "foregrounded";
                JsBridge.INSTANCE.callMethod(getWebView(), "setState", str);
                return;
            default:
                switch (this.kind) {
                    case 0:
                        if (this.webViewRef.get() == null) {
                            return;
                        }
                        break;
                    default:
                        if (this.webViewRef.get() == null) {
                            return;
                        }
                        break;
                }
                // Same mapping as the kind 0 branch, sent through Unit2.
                String str2 = true != z ? "backgrounded" : "foregrounded";
                Unit2.INSTANCE.callMethod(getWebView(), "setState", str2);
                return;
        }
    }

    /**
     * Not final, so a subclass can change what clearing means; here it clears the held reference
     * and keeps the reference object.
     */
    public void clearWebView() {
        switch (this.kind) {
            case 0:
                this.webViewRef.clear();
                return;
            default:
                this.webViewRef.clear();
                return;
        }
    }

    /**
     * Unlike the visible case, this sends only on a change into not-visible, so repeated calls
     * send once.
     */
    public final void updateViewVisibility(long j, String str) {
        // The check against the current state is what makes this send once: after one accepted
        // call the state is not-visible, so later calls return until setVisibleHierarchy or reset
        // changes it. A time below lastStateTime is ignored even on a real change.
        switch (this.kind) {
            case 0:
                if (j >= this.lastStateTime && this.adState != AdStateCompat.AD_STATE_NOTVISIBLE) {
                    this.adState = AdStateCompat.AD_STATE_NOTVISIBLE;
                    JsBridge.INSTANCE.callMethod(getWebView(), "setNativeViewHierarchy", str);
                    return;
                }
                return;
            default:
                if (j >= this.lastStateTime && this.adState != AdState.AD_STATE_NOTVISIBLE) {
                    this.adState = AdState.AD_STATE_NOTVISIBLE;
                    Unit2.INSTANCE.callMethod(getWebView(), "setNativeViewHierarchy", str);
                    return;
                }
                return;
        }
    }

    /**
     * Gives whatever the reference holds when called, so null before attachWebView; bridge calls
     * are then made with a null WebView.
     */
    public final WebView getWebView() {
        switch (this.kind) {
            case 0:
                return (WebView) this.webViewRef.get();
            default:
                return (WebView) this.webViewRef.get();
        }
    }

    /**
     * Stamps lastStateTime, so visibility updates carrying earlier nanoTime values are ignored
     * from then on.
     */
    public final void reset() {
        // Called from the constructor and public, so a later call moves the cutoff forward;
        // visibility updates whose time is earlier than this stamp are ignored after that.
        switch (this.kind) {
            case 0:
                this.lastStateTime = System.nanoTime();
                // Going back to idle means the next updateViewVisibility call at or after the new
                // stamp sends again, since idle differs from not-visible.
                this.adState = AdStateCompat.AD_STATE_IDLE;
                return;
            default:
                this.lastStateTime = System.nanoTime();
                this.adState = AdState.AD_STATE_IDLE;
                return;
        }
    }
}
