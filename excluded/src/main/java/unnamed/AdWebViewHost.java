/*
 * Declares what a host that shows ad content in a WebView must offer: loading HTML or URLs,
 * running scripts and exchanging named messages, primary and secondary overlays, fullscreen and
 * close state, lifecycle callbacks and reporting hooks. It joins nine smaller host contracts and
 * re-declares some of their methods with @Override. Many methods copy the signatures of
 * android.view.View and android.webkit.WebView, so an implementation that extends WebView gets
 * them by inheritance and does not have to write them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public interface AdWebViewHost extends HostViewContract, HostScriptContract, HostMessageContract, HostPageContract,
        HostEventContract, HostContentContract, HostActivityContract, HostRenderContract, HostLayoutContract {
    @Override
    HostSettings getHostSettings();

    void onHostDetached();

    void setInteractionTracker(InteractionTracker interactionTracker);

    void setResultCallback(ResultCallback2 resultCallback2);

    void onHostAttached();

    void setCustomCloseEnabled(boolean enabled);

    @Override
    HostState getHostState();

    void applyLayoutFlags(int flags, boolean first, boolean second);

    OverlayHandle getOverlayHandle();

    void setAdInfo(AdResponseInfo responseInfo, AdRequestInfo requestInfo);

    boolean isDestroyed();

    boolean isAttached();

    void setOrientationHint(int orientation);

    void setHostSize(HostSize hostSize);

    boolean applyState(int state, boolean force);

    ScriptBridge getScriptBridge();

    HostClient getHostClient();

    AdResponseInfo getAdResponseInfo();

    void setSecondaryOverlay(OverlayController overlayController);

    @Override
    HostSize getHostSize();

    void setHostContext(Context context);

    OverlayController getPrimaryOverlay();

    void closeOverlay();

    void notifyPageReady();

    void setFullscreen(boolean fullscreen);

    void setActivityLink(ActivityLink activityLink);

    boolean isFullscreen();

    void dispatchEvent(String name, int code, boolean first, boolean second);

    /**
     * The two trailing strings are passed together with the four reporting objects in a single
     * call, so implementations receive all reporting inputs at once.
     */
    void attachReporting(CacheSignal cacheSignal, EventReporter eventReporter, ClickSignal clickSignal,
            AttributionHandler attributionHandler, String first, String second);

    void setVisibleToUser(boolean visible);

    OverlayController getSecondaryOverlay();

    void setPrimaryOverlay(OverlayController overlayController);

    Context getHostContext();

    void onContentReady();

    ResultCallback2 getResultCallback();

    /**
     * Unlike WebView.evaluateJavascript, the result goes to this program's ScriptCallback type, so
     * callers are not tied to the platform callback type.
     */
    void evaluateScript(String script, ScriptCallback scriptCallback);

    boolean canGoBack();

    boolean hasCustomClose();

    void destroy();

    void setViewVisibility(int visibility);

    /**
     * getContext through getWidth below, together with measure, have the same signatures as public
     * View methods, so a View subclass that implements this interface already satisfies them.
     */
    @Override
    Context getContext();

    int getHeight();

    ViewGroup.LayoutParams getLayoutParams();

    void getLocationOnScreen(int[] location);

    int getMeasuredHeight();

    int getMeasuredWidth();

    ViewParent getParent();

    int getWidth();

    /**
     * goBack and canGoBack above have the same signatures as WebView's history methods.
     */
    void goBack();

    @Override
    void putTimer(String key, TimerHandle timerHandle);

    /**
     * Listeners are keyed by a name, and removal takes the same name and listener as the matching
     * add call.
     */
    void addMessageListener(String name, MessageListener messageListener);

    void removeMessageListener(String name, MessageListener messageListener);

    boolean isLoaded();

    @Override
    void setHostState(HostState hostState);

    void notifyVisible();

    /**
     * loadData, loadDataWithBaseURL and loadUrl have WebView's exact parameter lists, so a
     * WebView-based host satisfies them without extra code.
     */
    void loadData(String data, String mimeType, String encoding);

    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    void loadUrl(String url);

    ViewTracker getViewTracker();

    void measure(int widthMeasureSpec, int heightMeasureSpec);

    @Override
    View getView();

    ActivityLink getActivityLink();

    void sendMessage(String name, String message);

    void onPause();

    void onResume();

    void onHostResumed();

    void setInteractive(boolean interactive);

    String getRequestId();

    WebViewClient getHostWebViewClient();

    AdRequestInfo getAdRequestInfo();

    WebView getWebView();

    void setTransparent(boolean transparent);

    /**
     * setBackgroundColor and the four setters after it match setters of View and WebView in the
     * same way.
     */
    @Override
    void setBackgroundColor(int color);

    void setOnClickListener(View.OnClickListener onClickListener);

    void setOnTouchListener(View.OnTouchListener onTouchListener);

    void setWebChromeClient(WebChromeClient webChromeClient);

    void setWebViewClient(WebViewClient webViewClient);

    boolean isClosed();

    void setClosed(boolean closed);

    void applyClickConfig(ClickConfig clickConfig, boolean enabled);

    @Override
    Activity getActivity();

    void performCleanup();

    @Override
    HostRenderer getRenderer();

    @Override
    VersionInfo getVersionInfo();

    void loadContent(int mode, String first, String second, boolean firstFlag, boolean secondFlag);

    void setOverlayHandle(OverlayHandle overlayHandle);
}
