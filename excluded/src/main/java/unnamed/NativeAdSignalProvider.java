/*
 * Acts as a step in an async chain that receives a ScriptEngine. It gathers view signals for a
 * native ad and calls that engine with the configured method name. Asset view, ad view, scroll
 * view and lock screen signals are read through VastParser from the request's context and view
 * map, then packed into one JSON object. Only the custom-rendered click signals method also adds a
 * click signal built from the stored click event and extras.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class NativeAdSignalProvider implements AsyncTransform {
  public final ScriptEngine[] responseHandlers;
  public final String methodName;
  public final NativeAdState requestState;

  public NativeAdSignalProvider(
      NativeAdState requestState, ScriptEngine[] responseHandlers, String methodName) {
    this.requestState = requestState;
    this.responseHandlers = responseHandlers;
    this.methodName = methodName;
  }

  @Override
  public final PendingResult apply(Object argument) throws JSONException {
    ScriptEngine engineResponseHandler = (ScriptEngine) argument;
    NativeAdState requestState = this.requestState;
    // Stores the engine in slot 0 of the caller-supplied array, so any holder of that array can
    // reach it after this step runs.
    responseHandlers[0] = engineResponseHandler;
    Context requestContext = requestState.context;
    ViewMapHolder holder = requestState.viewMapHolder;
    Map map = holder.map;
    JSONObject x = VastParser.getAssetViewSignal(requestContext,
        map,
        map,
        holder.view,
        null);
    JSONObject c = VastParser.getAdViewSignal(requestState.context, requestState.viewMapHolder.view);
    JSONObject b = VastParser.getScrollViewSignal(requestState.viewMapHolder.view);
    JSONObject z = VastParser.getLockScreenSignal(requestState.context, requestState.viewMapHolder.view);
    JSONObject v = new JSONObject();
    v.put("asset_view_signal", x);
    v.put("ad_view_signal", c);
    v.put("scroll_view_signal", b);
    v.put("lock_screen_signal", z);
    String methodName = this.methodName;
    if ("google.afma.nativeAds.getPublisherCustomRenderedClickSignals".equals(
        methodName)) {
      v.put("click_signal", VastParser.getClickSignal(
          null, requestState.context, requestState.clickEvent, requestState.clickExtras));
    }
    // Returns the engine's pending result unchanged; a JSONException raised while building the
    // payload propagates out of apply.
    return engineResponseHandler.call(methodName, v);
  }
}
