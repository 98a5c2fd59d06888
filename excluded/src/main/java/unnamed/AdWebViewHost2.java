/*
 * Declares what an ad-hosting web view exposes beyond WebViewDelegate and AdViewOwner. Getters
 * report the ad's request, format, unit state, size, renderer, context, activity, settings and
 * network client. Setters change how the view looks and behaves, and other methods reload or
 * destroy the view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public interface AdWebViewHost2 extends WebViewDelegate, AdViewOwner {
    AdRequestInfo getRequestInfo();

    void setOrientation(int orientation);

    AdFormatInfo getAdFormat();

    AdUnitState getAdUnitState();

    String getAdUnitId();

    int getSlotIndex();

    RendererInfo getRenderer();

    String getMediationId();

    void setTimedVisibility(boolean visible, long duration);

    AdFrame getAdFrame();

    void reloadAd();

    void destroyView();

    void setElevation(int elevation);

    int getFallbackIndex();

    int getRefreshCount();

    Context getContext();

    void bindScript(String name, ScriptListener listener);

    void setAdUnitState(AdUnitState adUnitState);

    void setAudioEnabled(boolean enabled);

    void setProgress(int progress);

    void setBackgroundColor(int color);

    void setMaxHeight(int height);

    int getAdHeight();

    int getAdWidth();

    Activity getHostActivity();

    WebViewSettingsHolder getWebViewSettings();

    NetworkClient getNetworkClient();

    /**
     * Builds a ScriptListener from a method name, which is the listener type that bindScript pairs
     * with a script name.
     */
    ScriptListener createListener(String methodName);
}
