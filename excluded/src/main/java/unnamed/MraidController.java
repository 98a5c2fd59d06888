package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pubmatic.sdk.common.log.POBLog;
import com.pubmatic.sdk.webrendering.ui.POBFullScreenActivity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Controls the MRAID state, expansion and events of an ad web view.
 */
public final class MraidController implements MraidHost, RendererCallback {

    /**
     * Bridge to represent the currently active WebView.
     */
    public MraidBridge currentBridge;

    /**
     * Object whose pending requests are cancelled on release.
     */
    public WebViewAdapter presenter;

    /**
     * Bridge to represent the inline WebView.
     */
    public final MraidBridge inlineBridge;

    /** This describes the placement type. Can be either inline or interstitial.*/
    public final String placementType;

    /**
     * Active resize container; reset when the inline view is restored.
     */
    public ResizeContainer fullScreenController;

    /** Adapter that holds the video controller, the obstruction registry and the web view state.*/
    public AdViewListener adapterHolder;

    /**
     * Source of the device location that is passed to the ad.
     */
    public LocationProvider locationProvider;

    /**
     * A listener that listens to audio volume change events.
     */
    public AudioVolumeListener registeredListener;

    /**
     * Flag to check whether the ad container was visible when this controller was created.
     */
    public boolean initiallyVisible;

    /**
     * The last reported visible percentage of the ad view.
     */
    public float visiblePercentage;

    public boolean wasExpanded;

    public boolean isReady;

    /**
     * Ad properties such as forceOrientation and allowOrientationChange.
     */
    public HashMap properties;

    public MraidEventListener viewListener;

    /** Cleared on release.*/
    public ResizeListener observer;

    /** Reference to the application context.*/
    public final Context appContext;

    /** Width/height value of inline ad container before it was expanded to full screen mode.*/
    public int savedWidth, savedHeight;

    /**
     * Holds a flag that is consumed while a bridge other than the inline one is active.
     */
    public PendingState pendingState;

    /** Parent that the inline web view is added back to when it is restored.
     */
    public ViewGroup fullScreenContainer;

    /**
     * The renderer identifier that can be used to lookup the renderer that hosts this controller.
     */
    public final int rendererId;

    /**
     * @param context            The context of the application.
     * @param mraidBridge        The bridge of the inline web view.
     * @param placementType      The type of ad placement. It can be either inline or interstitial.
     * @param rendererIdentifier The unique identifier of the renderer that will host this
     *                           controller.
     */
    public MraidController(Context context,
                    MraidBridge mraidBridge,
                    String placementType,
                    final int rendererIdentifier) {
        // The current and inline bridges start as the same object. Collapse and consumeFlag
        // compare them by reference to tell whether another bridge has taken over.
        currentBridge = mraidBridge;
        inlineBridge = mraidBridge;
        rendererId = rendererIdentifier;
        // Save the placement type to differentiate between interstitial/inline.
        this.placementType = placementType;
        // Save bridge that controls this controller.
        mraidBridge.controller = this;
        // This is read only once. updateAudioVolume reports a null volume whenever it was false,
        // even if the view becomes visible later.
        initiallyVisible = mraidBridge.view.getVisibility() == View.VISIBLE;
        // The application context is not an activity, so expand must start the full screen
        // activity with FLAG_ACTIVITY_NEW_TASK.
        appContext = context.getApplicationContext();
        locationProvider = SdkConfig4.locationProviderFor(appContext);
        // Starts empty. Expand reads the orientation keys only when the map has entries, and
        // collapse clears it again.
        properties = new HashMap();
    }

    /**
     * This replaces any WebChromeClient already set on the view.
     */
    public static void enableInlineVideo(WebView webView) {
        webView.setWebChromeClient(new InlineVideoChromeClient());
        // setMediaPlaybackRequiresUserGesture exists only from API 17. On older runtimes the error
        // is logged, and the chrome client set above stays in place.
        try {
            // Allow media playback without a user gesture.
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        } catch (NoSuchMethodError e) {
            POBLog.error("POBMraidController", "Not able to add inline video support to WebView, %s",
                    e.getLocalizedMessage());
        }
    }

    /**
     * Registers command that needs to be executed for HTML ad.
     *
     * @param mraidBridge The bridge that system will use to interact with ad.
     * @param interstitial A flag to indicate if the ad is interstitial or not.
     */
    public static void registerCommands(MraidBridge mraidBridge, boolean interstitial) {
        // Register commands that can be used by the JS.
        mraidBridge.addCommand(new MraidCommandExecutor(4));
        mraidBridge.addCommand(new MraidCommandExecutor(2));
        mraidBridge.addCommand(new MraidCommandExecutor(6));
        mraidBridge.addCommand(new MraidCommandExecutor(7));
        mraidBridge.addCommand(new MraidCommandExecutor(1));
        mraidBridge.addCommand(new MraidCommandExecutor(8));
        mraidBridge.addCommand(new MraidCommandExecutor(0));
        mraidBridge.addCommand(new MraidCommandExecutor(9));

        // Two more commands are registered for non-interstitial placements.
        if (!interstitial) {
            // Interstitial placements never get these two commands. Collapse always registers
            // them, because it passes false.
            mraidBridge.addCommand(new MraidCommandExecutor(3));
            mraidBridge.addCommand(new MraidCommandExecutor(5));
        }
    }

    /**
     * Moves the web view out of its parent and shows it in a full screen activity.
     *
     * @param adViewer    The web view to expand. It is detached from its parent if it has one.
     * @param mraidBridge The bridge whose state is set to expanded.
     */
    public final void expand(AdWebView adViewer, MraidBridge mraidBridge) {
        // Only the first expand records the inline size. restoreInlineView resets both values to
        // 0, so the next expand reads them again. A view that measures 0 is read again each time.
        if (savedWidth == 0) {
            savedWidth = adViewer.getWidth();
        }

        if (savedHeight == 0) {
            savedHeight = adViewer.getHeight();
        }

        // The parent may be null when the view is already detached. In that case ViewRestorer
        // receives null as the parent.
        ViewGroup parentContainer = ((ViewGroup) adViewer.getParent());

        if (parentContainer != null) {
            parentContainer.removeView(adViewer);
        }

        ViewRestorer restorer = new ViewRestorer(this, adViewer, parentContainer);

        // Create a container config to hold the webview.
        RendererConfig containerConfig = new RendererConfig(appContext, adViewer, rendererId);
        RendererHolder holder = new RendererHolder(containerConfig, restorer);
        // The holder is registered under rendererId so the full screen activity can look it up
        // from the RendererIdentifier extra.
        SdkConfig4.rendererRegistry().holders.put(rendererId, holder);

        // Start the full screen activity configured to hold the webview.
        Intent intent = new Intent();
        intent.putExtra("RendererIdentifier", rendererId);
        if (properties != null && !properties.isEmpty()) {
            String orientation = (String) properties.get("forceOrientation");
            if (orientation != null) {
                // The value is 2 only for exactly "landscape". Any other string, including
                // "portrait", gives 1.
                intent.putExtra("RequestedOrientation",
                        orientation.equals("landscape") ? 2 : 1);
            }
            String allowChange = (String) properties.get("allowOrientationChange");
            if (allowChange != null) {
                // parseBoolean gives true only for "true", ignoring case. Any other text gives
                // false.
                intent.putExtra("AllowOrientation", Boolean.parseBoolean(allowChange));
            }
        }
        intent.setClass(appContext, POBFullScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);

        // Remove the back press handling of the resize container and deactivate it.
        if (fullScreenController != null) {
            if (fullScreenController.webView != null) {
                fullScreenController.webView.setWebViewBackPress(
                        null);
            }
            fullScreenController.active = false;
        }

        // Stop the video controller while the inline bridge is in its default state.
        if (inlineBridge.state == 1 && adapterHolder != null) {
            AdVideoController controller = ((AdViewAdapter) adapterHolder).videoController;
            if (controller != null) controller.stop();
        }

        // Mark the bridge as expanded.
        mraidBridge.state = 3;

        // Tracking moves to the expanded view, and the close button is added as a friendly
        // obstruction. restoreInlineView undoes both in reverse order.
        if (adapterHolder != null) {
            if (((AdViewAdapter) adapterHolder).obstructionRegistry != null) {
                ((AdViewAdapter) adapterHolder).obstructionRegistry.setTrackView(adViewer);
            }

            ImageView closeBtn = containerConfig.getCloseBtn();
            if (closeBtn != null) {
                ObstructionRegistry registry = ((AdViewAdapter) adapterHolder).obstructionRegistry;
                if (registry != null) {
                    registry.addFriendlyObstructions(closeBtn,
                            ObstructionPurpose.CLOSE_AD);
                }
            }
        }
    }

    /**
     * Fires the audioVolumeChange event in the current bridge.
     *
     * @param volume The current volume in 0-100 scale, or null if it is not known.
     */
    public final void fireAudioVolumeChange(Double volume) {
        // Example: a volume of 46.666 is sent as fireEvent('audioVolumeChange', 46.67); a null
        // volume sends a JS null.
        StringBuilder script = new StringBuilder("mraidService");
        if (volume != null)
            script.append(String.format(Locale.US,
                    ".fireEvent('audioVolumeChange', %.2f);", volume));
        else
            script.append(String.format(Locale.getDefault(),
                    ".fireEvent('audioVolumeChange', %s);", "null"));

        // Execute the script
        currentBridge.evaluate(script.toString());
    }

    /**
     * Fires the exposureChange event in the current bridge when the visible percentage of the ad
     * view changes by more than one percent.
     *
     * @param visibility Indicate if ad is visible or not.
     */
    public final void updateExposure(boolean visibility) {
        float visibleAreaPercent;
        JSONObject frame;
        if (visibility) {
            Rect r = new Rect();
            currentBridge.view.getGlobalVisibleRect(r);
            // The percentage is the visible area over the full view area, both in raw pixels.
            // Example: a 300x250 view with 300x125 visible gives 37500 / 75000 * 100 = 50.
            int area = r.height();
            visibleAreaPercent = (float) (r.width() * area) / (currentBridge.view.getHeight() *
                    currentBridge.view.getWidth()) * 100;
            frame = ViewModelScopes.positionJson(ArraysUtil.toDisplayValue(r.left),
                    ArraysUtil.toDisplayValue(r.top), ArraysUtil.toDisplayValue(r.width()),
                    ArraysUtil.toDisplayValue(r.height()));
        } else {
            // Being invisible counts as 0 percent. A drop from above 1 percent is reported once,
            // and later invisible calls report nothing.
            frame = ViewModelScopes.positionJson(0, 0, 0, 0);
            visibleAreaPercent = 0f;
        }

        // Only report changes of more than one percent.
        if (Math.abs(visiblePercentage - visibleAreaPercent) > 1) {
            // The value is stored only when it is reported, so small changes accumulate against
            // the last reported value. Example: 50, then 50.8, then 51.5 reports only at 51.5.
            visiblePercentage = visibleAreaPercent;
            POBLog.debug("POBMraidController", "visible percentage :" + visibleAreaPercent);
            currentBridge.evaluate("mraidService" + String.format(Locale.US,
                    ".fireEvent('exposureChange', %.1f, %s, null);", visiblePercentage,
                    frame.toString()));
        }
    }

    /**
     * Inject container properties such as screen size, position, placement type and supported
     * features into the webview.
     *
     * @param mraidBridge The bridge that represents the web view to which configuration
     *                      needs to be injected.
     * @param ready      Whether to inject the initial properties and fire the ready event.
     */
    public final void injectInitialState(MraidBridge mraidBridge, boolean ready) {
        AdWebView adViewer = mraidBridge.view;
        // Get size of ad view.
        int[] xy = ArraysUtil.locationOf(adViewer);
        int locX = xy[0]; // View's X position on screen
        int locY = xy[1]; // View's Y position on screen
        int width = ArraysUtil.toDisplayValue(adViewer.getWidth());
        int height = ArraysUtil.toDisplayValue(adViewer.getHeight());

        Context context = appContext;
        // Get hold of screen properties.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Screen size and max size both come from the full display metrics, converted with
        // toDisplayValue.
        int sWidth = ArraysUtil.toDisplayValue(metrics.widthPixels);
        int sHeight = ArraysUtil.toDisplayValue(metrics.heightPixels);

        if (ready) {
            // Start building the script by injecting the initial dimension and position information
            // to the web page in expected format.

            JSONObject screenSize = ViewModelScopes.sizeJson(sWidth, sHeight);
            if (mraidBridge.shouldUpdate(PropertyType.SCREEN_SIZE, screenSize.toString()))
                mraidBridge.evaluate("mraidService" +
                        String.format(Locale.getDefault(), ".setScreenSize(%s);", screenSize));

            JSONObject startPosition = ViewModelScopes.positionJson(locX, locY,
                    width, height);
            if (mraidBridge.shouldUpdate(PropertyType.DEFAULT_POSITION, startPosition.toString()))

                mraidBridge.evaluate("mraidService" +
                        String.format(Locale.getDefault(), ".setDefaultPosition(%s);", startPosition));

            mraidBridge.evaluate("mraidService" +
                    String.format(Locale.getDefault(), ".setPlacementType('%s');", placementType));

            TelephonyManager telManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // sms and tel are reported as supported unless there is no TelephonyManager or the SIM
            // state is SIM_STATE_ABSENT. Other states, such as unknown or locked, still count as
            // supported.
            boolean simStateReady = telManager != null &&
                    telManager.getSimState() != TelephonyManager.SIM_STATE_ABSENT;

            JSONObject supports = new JSONObject();
            // JSONObject.put declares JSONException. If it is thrown, setSupports is skipped and
            // the ready sequence still continues.
            try {
                supports.put("sms", simStateReady);
                supports.put("tel", simStateReady);
                supports.put("calendar", true);
                supports.put("storePicture", true);
                supports.put("inlineVideo", true);
                supports.put("location", true);
                supports.put("vpaid", false);
                mraidBridge.evaluate("mraidService" +
                        String.format(Locale.getDefault(), ".setSupports(%s);", supports));
            } catch (JSONException e) {
                POBLog.error("PMMraidBridge", "Not able to inject setSupports property!");
            }

            // Add location data if possible
            String location = null;
            LocationInfo deviceLocation = ArraysUtil.getLocation(locationProvider);
            if (deviceLocation != null) {
                try {
                    JSONObject locationObject = new JSONObject();
                    locationObject.put("lat", deviceLocation.lat);
                    locationObject.put("lon", deviceLocation.lon);
                    // A type of 0 leaves the type key out. Any other value is sent as the string
                    // form of toCodeValue.
                    if (deviceLocation.type != 0) {
                        locationObject.put("type", String.valueOf(SharedHelpers.toCodeValue(deviceLocation.type)));
                    }
                    location = String.format(Locale.getDefault(), ".setLocation(%s);", locationObject);
                } catch (Exception e) {
                    POBLog.error("PMMraidBridge", "Not able to inject setLocation property!");
                }
                mraidBridge.evaluate("mraidService" + location);
            }

            // Signal JS that state and properties are ready
            mraidBridge.dispatchState(mraidBridge.state);
            // Signal that the container is ready by firing a event after dimension information
            // is set.
            mraidBridge.evaluate("mraidService" +
                    String.format(Locale.getDefault(), ".fireEvent('%s');", "ready"));
            mraidBridge.setReady(true);
        }

        // Inject the current dimension and position information regardless of the readiness
        // of ad.
        boolean dispatch = false;
        // This part runs on every call, including the ready call. A single sizeChange, using the
        // view's display width and height, follows if max size, current position or both were
        // sent.
        JSONObject maxSize = ViewModelScopes.sizeJson(sWidth, sHeight);
        if (mraidBridge.shouldUpdate(PropertyType.MAX_SIZE, maxSize.toString())) {
            mraidBridge.evaluate("mraidService" +
                    String.format(Locale.getDefault(), ".setMaxSize(%s);", maxSize));
            dispatch = true;
        }

        JSONObject currentPosition = ViewModelScopes.positionJson(locX, locY,
                width, height);
        // Set values in JS side if needed
        if (mraidBridge.shouldUpdate(PropertyType.CURRENT_POSITION, currentPosition.toString())) {
            mraidBridge.evaluate("mraidService" +
                    String.format(Locale.getDefault(), ".setCurrentPosition(%s);", currentPosition));
            dispatch = true;
        }

        // Notify JS that size change has happened
        if (dispatch)
            mraidBridge.evaluate("mraidService" +
                    String.format(Locale.getDefault(), ".fireEvent('%s', %d, %d);",
                            "sizeChange", width, height));
        // Update the container state to latest
        mraidBridge.dispatchState(mraidBridge.state);
    }

    /**
     * Returns the pending flag and resets it.
     *
     * @param clear Whether the adapter's flag is reset after it was read.
     * @return The flag value.
     */
    public final boolean consumeFlag(boolean clear) {
        boolean flag = false;
        // While another bridge is active and pendingState exists, its flag is always reset,
        // whatever clear says. Otherwise the adapter's flag is reset only when clear is true.
        // Without either holder the result is false.
        if (currentBridge != inlineBridge) {
            if (pendingState != null) {
                flag = pendingState.flag;
                pendingState.flag = false;
                return flag;
            }
        }

        if (adapterHolder != null) {
            flag = ((AdViewAdapter) adapterHolder).webViewHolder.flag;
            if (clear) {
                ((AdViewAdapter) adapterHolder).webViewHolder.flag = false;
            }
        }
        return flag;
    }

    /**
     * Release the resources used by this class.
     */
    public final void release() {
        // A second call only clears observer again.
        if (presenter != null) {
            presenter.cancelRequests("POBMraidController");
            presenter = null;
        }
        observer = null;
    }

    /**
     * Restore the state of inline WebView from the currently expanded state.
     */
    public final void restoreInlineView() {
        // Resize from expanded state to default state using previous width/height values.
        if (fullScreenController != null) {
            // Nothing is restored unless a resize container exists. fullScreenContainer is used
            // only inside this branch.
            fullScreenController.reset();

            if (fullScreenContainer != null) {
                // Move back the webview back to its original place in adContainer
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(savedWidth,
                        savedHeight);
                // savedWidth and savedHeight are the pixel sizes recorded by expand from getWidth
                // and getHeight.
                ViewGroup parent = fullScreenContainer;
                parent.addView(inlineBridge.view, params);
                // Cleared after the add, so a later restore does not add the same view to the
                // parent a second time.
                fullScreenContainer = null;
                final View v = inlineBridge.view;
                v.requestFocus();

                // Reset so that width/height are read again on the next expand.
                savedWidth = savedHeight = 0;
                // Obstructions are removed before tracking returns to the inline view, which
                // mirrors the order used in expand.
                if (adapterHolder != null) {
                    if (((AdViewAdapter) adapterHolder).obstructionRegistry != null) {
                        ((AdViewAdapter) adapterHolder).obstructionRegistry.removeFriendlyObstructions(null);
                    }

                    // Reset the tracking container to inline view.
                    if (((AdViewAdapter) adapterHolder).obstructionRegistry != null) {
                        ((AdViewAdapter) adapterHolder).obstructionRegistry.setTrackView(v);
                    }
                }
            }

            // Cleared even when there was no container to restore into.
            fullScreenController = null;
        }
    }

    /**
     * Collapse the expanded web view.
     */
    public final void collapse() {
        // restore inline webview.
        restoreInlineView();
        // Remove all references to current properties.
        if (properties != null) properties.clear();

        MraidBridge mraidBridge = inlineBridge;
        // Properties were cleared just above, so orientation settings from this expand do not
        // carry into the next one.
        mraidBridge.state = 1;
        // Only when another bridge was current is the inline bridge re-injected without the ready
        // sequence, re-attached to this controller and given its non-interstitial commands again.
        if (currentBridge != mraidBridge) {
            // Set inlineWebView as the current web view.
            injectInitialState(mraidBridge, false);
            mraidBridge.controller = this;
            registerCommands(mraidBridge, false);
        }

        currentBridge = mraidBridge;
        // Close the video controller, if any.
        if (adapterHolder != null && ((AdViewAdapter) adapterHolder).videoController != null) {
            ((AdViewAdapter) adapterHolder).videoController.close();
        }
    }

    /**
     * Forwards an event to the video controller, if any.
     */
    public final void dispatchPresenterEvent() {
        if (adapterHolder != null) {
            AdVideoController controller = ((AdViewAdapter) adapterHolder).videoController;
            if (controller != null) controller.dispatchEvent();
        }
    }

    /**
     * Close operation triggered by the use of script in code.
     */
    public final void onClose() {
        POBLog.debug("POBMraidController", "Received MRAID close event");
        // placementType must not be null. Only "inline" and "interstitial" are handled; any other
        // value does nothing.
        if (placementType.equals("inline")) {
            // The state's ordinal selects an action. 1 broadcasts POB_CLOSE, 2 collapses, and any
            // other value is ignored.
            switch (CloseModeMaps.closeModeMap[StateOrdinals.ordinalOf(currentBridge.state)]) {
                case 1: {
                    // Ask the full screen activity of this renderer to close.
                    Intent intent = new Intent("POB_CLOSE");
                    intent.putExtra("RendererIdentifier", rendererId);
                    // The broadcast carries rendererId so the receiving activity can match it
                    // against the renderer it hosts.
                    LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
                    break;
                }
                case 2:
                    collapse();
                    break;
                default:
                    break;
            }
        } else if (placementType.equals("interstitial")) {
            AdVideoController controller;
            if (adapterHolder != null && ((controller = ((AdViewAdapter) adapterHolder).videoController) != null)) {
                controller.close();
            }
        }
    }

    /**
     * Removes the audio volume listener and stops observing the volume when no listener is left.
     */
    public final void unregisterAudioVolumeListener() {
        // When the last listener leaves, the content observer is unregistered and the shared
        // monitor instance is set to null.
        if (registeredListener != null) {
            AudioVolumeMonitor monitor = AudioVolumeMonitor.getInstance();
            Context context = appContext;
            AudioVolumeListener listener = registeredListener;
            ((Set) monitor.listeners).remove(listener);
            if (((Set) monitor.listeners).isEmpty()) {
                if (monitor.observer != null) {
                    context.getContentResolver().unregisterContentObserver(
                            (VolumeContentObserver) monitor.observer);
                    monitor.observer = null;
                }
                AudioVolumeMonitor.instance = null;
            }
        }
        // Cleared even when no listener was registered.
        registeredListener = null;
    }

    /**
     * Fires the current music volume in percent, or null if the ad was not visible.
     */
    public final void updateAudioVolume() {
        Double volume = null;
        if (initiallyVisible) {
            AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                // Multiplying by 100.0 first keeps the division in double. Example: 7 of a maximum
                // of 15 gives 46.666…, which is sent as 46.67.
                volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100.0
                        / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            }
        }
        fireAudioVolumeChange(volume);
    }
}
