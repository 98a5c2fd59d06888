/*
 * Carries out one MRAID command, selected by the commandType fixed at construction, against a
 * MraidHost that every branch casts to MraidController. execute reads the command's "params"
 * object and returns an AdError only when params, or a required url, is missing; other failures
 * are logged and passed to a placement through reportError, and null is returned. Commands share
 * state through the controller: placement state, the properties map, the resize container and
 * listeners. Orientation properties stored by one command are read later when a video is played,
 * and resize sets the placement state that later expand and resize calls check.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.telsanex.kiosque.tvgrandeschaines.R;
import com.pubmatic.sdk.common.log.POBLog;
import com.pubmatic.sdk.webrendering.mraid.POBVideoPlayerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class MraidCommandExecutor implements MraidCommand {

    /**
     * Picks the branch in execute: 0 to 8 each select one command, and any other value runs the
     * unload handling in the default branch.
     */
    public final int commandType;

    public MraidCommandExecutor(int commandType) {
        this.commandType = commandType;
    }

    /**
     * The host must be a MraidController or the casts throw ClassCastException. isGesturePresent
     * only decides whether notifyUserInteraction is called before a command runs. A null result
     * means the command was accepted, even if it then failed and was reported through reportError.
     */
    public final AdError execute(JSONObject mraidCommandObject, final MraidHost mraidHost, boolean isGesturePresent) {
        AdError commandError;
        switch (this.commandType) {
            case 0:
                commandError = null;
                // optJSONObject returns null when "params" is absent or not an object, and that is
                // the only case that yields an AdError for listener changes.
                JSONObject params = mraidCommandObject.optJSONObject("params");
                if (params == null) {
                    commandError = new AdError(1009, "Invalid MRAID command for listenersChanged event");
                    break;
                } else {
                    final String event = params.optString("event", null);
                    // A missing "hasListeners" counts as false, so a command without it
                    // unsubscribes the named event.
                    final boolean listening = params.optBoolean("hasListeners", false);
                    final MraidController mraidController = (MraidController) mraidHost;
                    if ("audioVolumeChange".equalsIgnoreCase(event)) {
                        if (listening) {
                            // The listener is created once and reused, so the hub's set can
                            // recognise the same instance on later subscriptions.
                            if (mraidController.audioListener == null) {
                                mraidController.audioListener = new AudioVolumeListener(mraidController);
                            }
                            AudioObserverHub audioObserverHub = AudioObserverHub.getInstance();
                            AudioVolumeListener audioVolumeListener = mraidController.audioListener;
                            Set set = (Set) audioObserverHub.listeners;
                            // Adding only when the listener is absent keeps a repeated
                            // subscription from entering the shared set twice.
                            if (!set.contains(audioVolumeListener)) {
                                VolumeObserver volumeObserver = (VolumeObserver) audioObserverHub.volumeObserver;
                                // The volume observer is shared by all listeners and registered only once
                                if (volumeObserver == null && volumeObserver == null) {
                                    // The observer's handler runs on the main looper. It is
                                    // registered on Settings.System.CONTENT_URI with descendant
                                    // notification on, so changes to any system setting under that
                                    // URI reach it.
                                    Handler handler = new Handler(Looper.getMainLooper());
                                    Context context2 = mraidController.context;
                                    AudioManager audioManager = (AudioManager) context2.getSystemService("audio");
                                    // When no AudioManager is available no observer is created,
                                    // but the listener is still added to the set below.
                                    if (audioManager != null) {
                                        audioObserverHub.volumeObserver = new VolumeObserver(audioObserverHub, handler, audioManager);
                                        context2.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, (VolumeObserver) audioObserverHub.volumeObserver);
                                    }
                                }
                                set.add(audioVolumeListener);
                            }
                            // registerAudioListener runs on every subscribe, including when the
                            // listener was already in the hub's set.
                            mraidController.registerAudioListener();
                        } else {
                            mraidController.unregisterAudioListener();
                        }
                    } else if ("exposureChange".equalsIgnoreCase(event)) {
                        if (listening) {
                            if (mraidController.scrollListener == null) {
                                mraidController.scrollListener = new ScrollChangeListener(mraidController);
                            }
                            // The scroll listener is attached to the current placement's web view,
                            // so after an expand it follows whichever view is showing.
                            mraidController.currentPlacement.webView.getViewTreeObserver().addOnScrollChangedListener(mraidController.scrollListener);
                            // Viewability is pushed once right away, so the creative gets a value
                            // without waiting for the first scroll.
                            mraidController.notifyViewableChange(true);
                        } else if (mraidController.scrollListener != null) {
                            mraidController.currentPlacement.webView.getViewTreeObserver().removeOnScrollChangedListener(mraidController.scrollListener);
                            // Clearing the field means the next subscription builds and attaches a
                            // new listener; an unsubscribe without a prior subscribe does nothing.
                            mraidController.scrollListener = null;
                        }
                    } else if ("viewableChange".equalsIgnoreCase(event)) {
                        // viewableChange only stores the flag; no observer is attached or removed.
                        mraidController.viewable = listening;
                    } else {
                        // An unknown event name is logged only, and execute still returns null.
                        POBLog.error("POBMraidController", CursorColumnReader.concatMessage("Listener change not found for command ", event));
                    }
                    break;
                }
            case 1:
                commandError = null;
                JSONObject params2 = mraidCommandObject.optJSONObject("params");
                if (params2 == null) {
                    commandError = new AdError(1009, "Invalid MRAID command for createcalendarevent");
                    break;
                } else {
                    MraidController mraidController2 = (MraidController) mraidHost;
                    if (isGesturePresent) {
                        mraidController2.notifyUserInteraction();
                    }
                    try {
                        // The "event" value is itself a JSON string nested inside params and is
                        // parsed a second time; malformed or missing JSON throws a JSONException,
                        // which the final catch reports as "Something went wrong".
                        HashMap map = JsonHelper.toMap(new JSONObject(params2.optString("event")));
                        POBLog.debug("POBMraidController", "calendarParams :%s", map.toString());
                        Intent intent = new Intent("android.intent.action.INSERT");
                        intent.setType("vnd.android.cursor.item/event");
                        // Each map entry becomes an intent extra typed by its value: Long and
                        // Integer keep their number type, and any other value is cast to String. A
                        // value of another type fails that cast and lands in the last catch.
                        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                            Object value = entry.getValue();
                            String str = (String) entry.getKey();
                            if (value instanceof Long) {
                                intent.putExtra(str, ((Long) value).longValue());
                            } else if (value instanceof Integer) {
                                intent.putExtra(str, ((Integer) value).intValue());
                            } else {
                                intent.putExtra(str, (String) value);
                            }
                        }
                        intent.setFlags(268435456);
                        Context context3 = mraidController2.context;
                        // With no app able to handle the insert intent this throws
                        // ActivityNotFoundException, caught below and reported to the current
                        // placement.
                        context3.startActivity(intent);
                        // The ad video is paused only after the calendar app has been launched
                        // without error.
                        if (mraidController2.eventListener != null) {
                            AdVideoController adVideoController = ((AdViewListener) mraidController2.eventListener).videoController;
                            if (adVideoController != null) {
                                adVideoController.pauseVideo();
                            }
                        }
                    } catch (ActivityNotFoundException e) {
                        mraidController2.currentPlacement.reportError("Device does not have calendar app." + e.getLocalizedMessage(), "createCalendarEvent");
                        POBLog.error("POBMraidController", "Device does not have calendar app.%s", e.getLocalizedMessage());
                    } catch (IllegalArgumentException e2) {
                        mraidController2.currentPlacement.reportError("Error parsing calendar event data." + e2.getLocalizedMessage(), "createCalendarEvent");
                        POBLog.error("POBMraidController", "Error parsing calendar event data.%s", e2.getLocalizedMessage());
                    } catch (Exception e3) {
                        mraidController2.currentPlacement.reportError("Something went wrong." + e3.getLocalizedMessage(), "createCalendarEvent");
                        POBLog.error("POBMraidController", "Something went wrong.%s", e3.getLocalizedMessage());
                    }
                    break;
                }
            case 2:
                ((MraidController) mraidHost).close();
                commandError = null;
                break;
            case 3:
                AdError commandError2 = null;
                JSONObject params3 = mraidCommandObject.optJSONObject("params");
                if (params3 == null) {
                    commandError2 = new AdError(1009, "Invalid MRAID command for expand() event");
                } else {
                    // A missing "url" gives null, which selects a one-part expand of the existing
                    // web view.
                    String optString2 = params3.optString("url", null);
                    MraidController mraidController3 = (MraidController) mraidHost;
                    final AdPlacement adPlacement = mraidController3.defaultPlacement;
                    // Only inline placements can expand. Interstitials get a reportError, and
                    // neither case returns an AdError.
                    if (mraidController3.placementType.equals("inline")) {
                        if (isGesturePresent) {
                            mraidController3.notifyUserInteraction();
                        }
                        int i2 = adPlacement.state;
                        // Expand proceeds only from states 1 or 4, and resize sets state 4, so a
                        // resized ad can still expand. In any other state nothing happens and
                        // nothing is reported.
                        if (i2 == 1 || i2 == 4) {
                            if (optString2 == null || optString2.isEmpty()) {
                                // One-part expand moves the default placement's own web view, so
                                // no new content is loaded.
                                mraidController3.attachWebView(adPlacement.webView, adPlacement);
                            } else {
                                // expanded is set before the new web view is created, so it stays
                                // true even when the two-part path below fails.
                                mraidController3.expanded = true;
                                MraidWebView create = MraidWebView.create(mraidController3.context);
                                // Creation may return null, and a blank url also aborts; either
                                // way an error is reported on the default placement.
                                if (create == null || ArraysUtil.isBlank(optString2)) {
                                    POBLog.error("POBMraidController", "Unable to render two-part expand, as webview or URL is not available");
                                    adPlacement.reportError("Unable to render two-part expand.", "expand");
                                } else {
                                    create.getSettings().setJavaScriptEnabled(true);
                                    mraidController3.touchListener = new ExpandTouchListener();
                                    create.setOnTouchListener(mraidController3.touchListener);
                                    MraidController.configureWebView(create);
                                    AdPlacement adPlacement2 = new AdPlacement(create);
                                    MraidController.initPlacement(adPlacement2, true);
                                    // Linking the new placement back to this controller and
                                    // setting its WebViewClient before attach and loadUrl ensures
                                    // the first page load is already seen by that client.
                                    adPlacement2.controller = mraidController3;
                                    create.setWebViewClient(new ExpandWebViewClient(mraidController3, adPlacement2, create));
                                    mraidController3.attachWebView(create, adPlacement2);
                                    create.loadUrl(optString2);
                                }
                            }
                        }
                    } else {
                        POBLog.error("POBMraidController", "Can't expand interstitial ad.");
                        adPlacement.reportError("Can't expand interstitial ad.", "expand");
                    }
                }
                // commandError2 is non-null only when params was missing; the state and
                // placement-type checks above never produce an AdError.
                commandError = commandError2;
                break;
            case 4:
                commandError = null;
                JSONObject params4 = mraidCommandObject.optJSONObject("params");
                if (params4 == null) {
                    commandError = new AdError(1009, "Invalid MRAID command for open() event");
                    break;
                } else {
                    // optString with a null fallback makes a missing "url" detectable; an empty
                    // string passes and is forwarded as is.
                    String optString3 = params4.optString("url", null);
                    if (optString3 == null) {
                        commandError = new AdError(1009, "Invalid MRAID Url for open() event");
                        break;
                    } else {
                        MraidController mraidController4 = (MraidController) mraidHost;
                        POBLog.debug("POBMraidController", "Received MRAID event to open url : %s", optString3);
                        MraidEventListener mraidEventListener = mraidController4.eventListener;
                        // Without an event listener the url is neither opened nor reported.
                        if (mraidEventListener != null) {
                            ((AdViewListener) mraidEventListener).openUrl(optString3);
                            break;
                        }
                    }
                }
                break;
            case 5:
                commandError = null;
                JSONObject params5 = mraidCommandObject.optJSONObject("params");
                if (params5 == null) {
                    commandError = new AdError(1009, "Invalid MRAID command for orientation event");
                    break;
                } else {
                    // Missing size values default to 0, so a resize without width or height fails
                    // the 50x50 minimum below.
                    int optInt = params5.optInt("width", 0);
                    int optInt2 = params5.optInt("height", 0);
                    int optInt3 = params5.optInt("offsetX", 0);
                    int optInt4 = params5.optInt("offsetY", 0);
                    boolean optBoolean = params5.optBoolean("allowOffscreen", false);
                    MraidController mraidController5 = (MraidController) mraidHost;
                    AdPlacement adPlacement3 = mraidController5.defaultPlacement;
                    // Only inline ads resize; interstitials get a reportError and the command
                    // still returns null.
                    if (!mraidController5.placementType.equals("inline")) {
                        POBLog.error("POBMraidController", "Can't resize Interstitial ad.");
                        adPlacement3.reportError("Can't perform resize on Interstitial ad.", "resize");
                        break;
                    } else {
                        if (isGesturePresent) {
                            mraidController5.notifyUserInteraction();
                        }
                        // The same purpose is used for both friendly-obstruction registrations of
                        // the close button below.
                        ObstructionPurpose obstructionPurpose = ObstructionPurpose.CLOSE_AD;
                        int i3 = adPlacement3.state;
                        // As with expand, only states 1 and 4 may resize; any other state is
                        // reported with its name from PlacementStateNames.
                        if (i3 != 1 && i3 != 4) {
                            POBLog.debug("POBMraidController", "Ad is already open in " + PlacementStateNames.stateName(adPlacement3.state) + " state!");
                            adPlacement3.reportError("Ad is already open in " + PlacementStateNames.stateName(adPlacement3.state) + " state!", "resize");
                        } else {
                            MraidWebView mraidWebView = adPlacement3.webView;
                            // Element 0 is the web view's screen x and element 1 its y; the
                            // requested offsets are applied relative to this position.
                            int[] locationOnScreen = ArraysUtil.getLocationOnScreen(mraidWebView);
                            int i4 = locationOnScreen[0];
                            int i5 = locationOnScreen[1];
                            // The web view's current size is stored on the controller only when
                            // the state has flag 1.
                            if (CursorColumnReader.hasFlag(adPlacement3.state, 1)) {
                                mraidController5.webViewWidth = mraidWebView.getWidth();
                                mraidController5.webViewHeight = mraidWebView.getHeight();
                            }
                            Context context4 = mraidController5.context;
                            // The close button's intrinsic size and the screen size from the
                            // system display metrics are all passed through pxToDp, so the bounds
                            // checks below compare values of the same kind.
                            int closeButtonWidth = ArraysUtil.pxToDp(context4.getResources().getDrawable(R.drawable.close_button).getIntrinsicWidth());
                            int closeButtonHeight = ArraysUtil.pxToDp(context4.getResources().getDrawable(R.drawable.close_button).getIntrinsicHeight());
                            int screenWidth = ArraysUtil.pxToDp(Resources.getSystem().getDisplayMetrics().widthPixels);
                            int screenHeight = ArraysUtil.pxToDp(Resources.getSystem().getDisplayMetrics().heightPixels);
                            int resizeX = optInt3 + i4;
                            int resizeY = optInt4 + i5;
                            ResizeProperties resizeProperties;
                            // Checks run in order and the first failure wins. The max-size check
                            // rejects only when both sides reach the screen size, so with a
                            // 400x800 screen a 500x300 request passes here. Next both sides must
                            // be at least 50.
                            if (optInt >= screenWidth && optInt2 >= screenHeight) {
                                resizeProperties = new ResizeProperties("Size must be smaller than the max size.");
                            } else if (optInt < 50 || optInt2 < 50) {
                                resizeProperties = new ResizeProperties("Size must be greater than the 50x50 size.");
                            } else if (optBoolean && (resizeX + optInt < closeButtonWidth || resizeX + optInt > screenWidth || resizeY < 0 || resizeY > screenHeight - closeButtonHeight)) {
                                resizeProperties = new ResizeProperties("Not able to show Close Button! No Space for close Button.");
                            } else {
                                // Example with a 400x800 screen, web view at (100, 200), offsetX
                                // 50, offsetY 0, and size 300x200: resizeX is 150 and the right
                                // edge is 450, which exceeds 400, so clampedX is 150 - 50 = 100.
                                // The bottom is 400, within 800, so clampedY stays 200. Width and
                                // height are first capped to the screen size.
                                if (!optBoolean) {
                                    // Keep the resized frame inside the screen
                                    if (optInt > screenWidth) {
                                        optInt = screenWidth;
                                    }
                                    if (optInt2 > screenHeight) {
                                        optInt2 = screenHeight;
                                    }
                                    int clampedX;
                                    if (resizeX < 0) {
                                        clampedX = 0;
                                    } else {
                                        int right = resizeX + optInt;
                                        clampedX = right > screenWidth ? (int) ((double) resizeX - (right - screenWidth)) : resizeX;
                                    }
                                    int clampedY;
                                    if (resizeY < 0) {
                                        clampedY = 0;
                                    } else {
                                        int bottom = resizeY + optInt2;
                                        clampedY = bottom > screenHeight ? (int) ((double) resizeY - (bottom - screenHeight)) : resizeY;
                                    }
                                    // Each expression reduces to the clamped value, so resizeX
                                    // becomes clampedX and resizeY becomes clampedY.
                                    resizeX = (int) ((double) resizeX - (resizeX - clampedX));
                                    resizeY = (int) ((double) resizeY - (resizeY - clampedY));
                                }
                                // Position and size are passed through scaleValue before they are
                                // stored in a valid ResizeProperties.
                                resizeProperties = new ResizeProperties(ArraysUtil.scaleValue(resizeX), ArraysUtil.scaleValue(resizeY), ArraysUtil.scaleValue(optInt2), ArraysUtil.scaleValue(optInt));
                            }
                            // An invalid request reports its message and leaves the placement
                            // state and layout unchanged.
                            if (!resizeProperties.valid) {
                                adPlacement3.reportError(resizeProperties.errorMessage, "resize");
                                break;
                            } else {
                                ResizeContainer resizeContainer = mraidController5.resizeContainer;
                                int i6 = resizeProperties.x;
                                int i7 = resizeProperties.y;
                                int i8 = resizeProperties.width;
                                int i9 = resizeProperties.height;
                                // The first resize moves the web view out of its parent into a new
                                // ResizeContainer. originalParent is kept on the controller so the
                                // view can later be returned.
                                if (resizeContainer == null) {
                                    ViewGroup viewGroup = (ViewGroup) mraidWebView.getParent();
                                    mraidController5.originalParent = viewGroup;
                                    // With no parent the resize is only logged, yet execution
                                    // still reaches the state change to 4 below.
                                    if (viewGroup != null) {
                                        viewGroup.removeView(mraidWebView);
                                        mraidController5.resizeContainer = new ResizeContainer(context4);
                                        ViewGroup viewGroup2 = (ViewGroup) mraidController5.originalParent.getRootView();
                                        ResizeContainer resizeContainer2 = mraidController5.resizeContainer;
                                        ResizeListener resizeListener = new ResizeListener(mraidController5);
                                        resizeContainer2.webView = mraidWebView;
                                        resizeContainer2.context = mraidWebView.getContext();
                                        resizeContainer2.rootView = viewGroup2;
                                        resizeContainer2.listener = resizeListener;
                                        resizeContainer2.closeButton = ArraysUtil.createCloseButton(resizeContainer2.getContext());
                                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                                        layoutParams.addRule(11);
                                        resizeContainer2.closeButton.setOnClickListener(new CloseClickListener(resizeContainer2, mraidWebView));
                                        resizeContainer2.contentLayout = new RelativeLayout(resizeContainer2.context);
                                        // The content frame takes the resized width and height,
                                        // with the left and top margins set to the computed x and
                                        // y.
                                        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(i8, i9);
                                        layoutParams2.setMargins(i6, i7, Integer.MIN_VALUE, Integer.MIN_VALUE);
                                        // The web view fills the content layout, and the close
                                        // button is added after it so it is drawn on top.
                                        resizeContainer2.contentLayout.addView(mraidWebView, new RelativeLayout.LayoutParams(-1, -1));
                                        resizeContainer2.contentLayout.addView(resizeContainer2.closeButton, layoutParams);
                                        resizeContainer2.addView(resizeContainer2.contentLayout, layoutParams2);
                                        MraidWebView mraidWebView2 = resizeContainer2.webView;
                                        if (mraidWebView2 != null) {
                                            mraidWebView2.setWebViewBackPress(resizeContainer2.backPressListener);
                                        }
                                        resizeContainer2.setOnTouchListener(resizeContainer2);
                                        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(-1, -1);
                                        ViewGroup viewGroup3 = resizeContainer2.rootView;
                                        if (viewGroup3 != null) {
                                            // The container is inserted at index 0 of the root
                                            // view and then brought to front, so it ends up above
                                            // the app's other content.
                                            viewGroup3.addView(resizeContainer2, 0, layoutParams3);
                                        }
                                        resizeContainer2.orientation = ArraysUtil.getScreenOrientation(resizeContainer2.context);
                                        ResizeContainer resizeContainer3 = mraidController5.resizeContainer;
                                        ViewGroup viewGroup4 = resizeContainer3.rootView;
                                        if (viewGroup4 != null) {
                                            viewGroup4.bringChildToFront(resizeContainer3);
                                            resizeContainer3.rootView.requestFocus();
                                        }
                                        // The global layout listener is attached only when the
                                        // container is first created; later resizes reuse it.
                                        resizeContainer3.getViewTreeObserver().addOnGlobalLayoutListener(resizeContainer3.layoutListener);
                                        MraidEventListener mraidEventListener2 = mraidController5.eventListener;
                                        if (mraidEventListener2 != null) {
                                            ImageButton imageButton = mraidController5.resizeContainer.closeButton;
                                            if (imageButton != null) {
                                                ObstructionRegistry obstructionRegistry = ((AdViewListener) mraidEventListener2).obstructionRegistry;
                                                if (obstructionRegistry != null) {
                                                    obstructionRegistry.addFriendlyObstructions(imageButton, obstructionPurpose);
                                                }
                                            }
                                        }
                                    } else {
                                        POBLog.error("POBMraidController", "Unable to resize as web view parent view is null");
                                    }
                                } else if (resizeContainer.contentLayout != null) {
                                    RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(i8, i9);
                                    layoutParams4.setMargins(i6, i7, Integer.MIN_VALUE, Integer.MIN_VALUE);
                                    resizeContainer.updateViewLayout(resizeContainer.contentLayout, layoutParams4);
                                }
                                // The video is resumed only when resizing from state 1, checked
                                // before the state changes to 4.
                                if (adPlacement3.state == 1 && mraidController5.eventListener != null) {
                                    AdVideoController adVideoController2 = ((AdViewListener) mraidController5.eventListener).videoController;
                                    if (adVideoController2 != null) {
                                        adVideoController2.resumeVideo();
                                    }
                                }
                                // The default placement is marked resized, applied, and becomes
                                // the current placement, which later commands such as orientation
                                // and storePicture use.
                                adPlacement3.state = 4;
                                mraidController5.applyPlacement(adPlacement3, false);
                                mraidController5.currentPlacement = adPlacement3;
                            }
                        }
                        // This runs after every inline resize attempt, including invalid-state
                        // ones, whenever a container with a close button exists, so the button may
                        // be registered again.
                        MraidEventListener mraidEventListener3 = mraidController5.eventListener;
                        if (mraidEventListener3 != null) {
                            ResizeContainer resizeContainer4 = mraidController5.resizeContainer;
                            if (resizeContainer4 != null) {
                                ImageButton imageButton4 = resizeContainer4.closeButton;
                                if (imageButton4 != null) {
                                    ObstructionRegistry obstructionRegistry4 = ((AdViewListener) mraidEventListener3).obstructionRegistry;
                                    if (obstructionRegistry4 != null) {
                                        obstructionRegistry4.addFriendlyObstructions(imageButton4, obstructionPurpose);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case 6:
                commandError = null;
                JSONObject params6 = mraidCommandObject.optJSONObject("params");
                if (params6 == null) {
                    commandError = new AdError(1009, "Invalid MRAID command for orientation event");
                    break;
                } else {
                    // A missing "allowOrientationChange" counts as false and a missing
                    // "forceOrientation" is null.
                    boolean optBoolean2 = params6.optBoolean("allowOrientationChange", false);
                    String optString4 = params6.optString("forceOrientation", null);
                    MraidController mraidController6 = (MraidController) mraidHost;
                    if (isGesturePresent) {
                        mraidController6.notifyUserInteraction();
                    }
                    HashMap hashMap = mraidController6.properties;
                    if (hashMap != null) {
                        // Any value other than portrait or landscape (case-insensitive), null
                        // included, is replaced by the current screen orientation, with 2 treated
                        // as landscape. The properties map always holds one of the two words.
                        if (!"portrait".equalsIgnoreCase(optString4) && !"landscape".equalsIgnoreCase(optString4)) {
                            if (ArraysUtil.getScreenOrientation(mraidController6.context) == 2) {
                                mraidController6.properties.put("forceOrientation", "landscape");
                            } else {
                                mraidController6.properties.put("forceOrientation", "portrait");
                            }
                        } else {
                            mraidController6.properties.put("forceOrientation", optString4);
                        }
                        // The flag is stored as a string; the playVideo command reads it back with
                        // Boolean.parseBoolean.
                        mraidController6.properties.put("allowOrientationChange", String.valueOf(optBoolean2));
                    }
                    int i10 = mraidController6.currentPlacement.state;
                    String str2 = mraidController6.placementType;
                    // The activity is changed only for an inline placement whose state has flag 3
                    // or an interstitial whose state has flag 1. Otherwise only the stored
                    // properties change.
                    if (str2.equals("inline") && CursorColumnReader.hasFlag(i10, 3) || str2.equals("interstitial") && CursorColumnReader.hasFlag(i10, 1)) {
                        POBLog.debug("POBMraidController", "setOrientation : allowOrientationChange :" + optBoolean2 + ", forceOrientation:" + optString4);
                        // The web view's context must be a MutableContextWrapper or this cast
                        // throws; nothing is applied unless its base context is an Activity.
                        Context baseContext = ((MutableContextWrapper) mraidController6.currentPlacement.webView.getContext()).getBaseContext();
                        if (baseContext instanceof Activity) {
                            Activity activity = (Activity) baseContext;
                            String requestedOrientation = optString4 != null ? optString4 : "none";
                            // This match uses the raw request and is case-sensitive, so
                            // "Landscape" is normalised in properties but leaves the activity
                            // unchanged; only the log line is written.
                            if (requestedOrientation.equals("landscape")) {
                                activity.setRequestedOrientation(0);
                            } else if (requestedOrientation.equals("portrait")) {
                                activity.setRequestedOrientation(1);
                            } else {
                                POBLog.debug("POBMraidController", CursorColumnReader.concatMessage("default forceOrientation :", optString4));
                            }
                            // This later call replaces any orientation just forced, so allowing
                            // orientation change takes precedence over forceOrientation on the
                            // activity.
                            if (optBoolean2) {
                                activity.setRequestedOrientation(-1);
                            }
                        }
                    } else {
                        POBLog.error("POBMraidController", "Can't perform orientation properties. invalid MRAID state: %s", PlacementStateNames.stateName(i10));
                    }
                }
                break;
            case 7:
                commandError = null;
                JSONObject params7 = mraidCommandObject.optJSONObject("params");
                if (params7 == null) {
                    commandError = new AdError(1009, "Invalid MRAID command for storepicture event");
                    break;
                } else {
                    // The "storePicture" key is preferred, with "url" as the fallback. org.json's
                    // optString returns an empty string when "url" is absent, so a command with
                    // neither key reaches the missing-url error.
                    String optString5 = params7.optString("storePicture", params7.optString("url"));
                    MraidController mraidController7 = (MraidController) mraidHost;
                    if (isGesturePresent) {
                        mraidController7.notifyUserInteraction();
                    }
                    if (optString5 != null && optString5.isEmpty()) {
                        mraidController7.currentPlacement.reportError("Missing picture url.", "storePicture");
                        break;
                    }
                    Context context6 = mraidController7.context;
                    // The download starts only when the calling or current process holds
                    // WRITE_EXTERNAL_STORAGE; otherwise the current placement gets an error.
                    if (context6.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                        // The downloader and the listener are created on first use and stored on
                        // the controller, so later storePicture commands reuse them.
                        if (mraidController7.pictureDownloader == null) {
                            mraidController7.pictureDownloader = new PictureDownloader(context6);
                        }
                        if (mraidController7.resizeListener == null) {
                            mraidController7.resizeListener = new ResizeListener(mraidController7);
                        }
                        new HashMap<>();
                        PictureDownloader pictureDownloader = mraidController7.pictureDownloader;
                        ResizeListener downloadListener = mraidController7.resizeListener;
                        if (optString5 != null) {
                            // Success and failure go to separate listener wrappers around the same
                            // ResizeListener, whose controller handles the outcome; the request is
                            // tagged "POBMraidController" when sent.
                            NetworkRequest pictureRequest = new PictureRequest(optString5, new PictureSuccessListener(downloadListener), new PictureErrorListener(downloadListener));
                            pictureRequest.retryPolicy = new RequestRetryPolicy(5000, 1.0F, 0);
                            pictureDownloader.sendRequest(pictureRequest, "POBMraidController");
                        } else if (downloadListener != null) {
                            POBLog.error("POBMraidController", "Network error connecting to url.");
                            downloadListener.controller.onPictureDownloadFailed();
                        }
                    } else {
                        mraidController7.currentPlacement.reportError("App does not have WRITE_EXTERNAL_STORAGE permission to store the picture.", "storePicture");
                    }
                    break;
                }
            case 8:
                commandError = null;
                JSONObject params8 = mraidCommandObject.optJSONObject("params");
                if (params8 == null) {
                    commandError = new AdError(1009, "Invalid MRAID command for playVideo event");
                    break;
                } else {
                    // A missing "url" returns an AdError, while a blank one is only logged below
                    // and returns null.
                    String optString6 = params8.optString("url", null);
                    if (optString6 == null) {
                        commandError = new AdError(1009, "Invalid MRAID Url for playVideo event");
                        break;
                    } else {
                        MraidController mraidController8 = (MraidController) mraidHost;
                        if (isGesturePresent) {
                            mraidController8.notifyUserInteraction();
                        }
                        if (ArraysUtil.isBlank(optString6)) {
                            POBLog.debug("POBMraidController", "Can't launch video player due to invalid URL");
                            break;
                        } else {
                            // Interstitials default to portrait, or sensor_landscape when the
                            // screen orientation is 2. Inline placements default to no forced
                            // orientation.
                            String screenOrientation = "portrait";
                            boolean allowOrientationChange = false;
                            boolean isInterstitial = mraidController8.placementType.equals("interstitial");
                            Context context5 = mraidController8.context;
                            if (isInterstitial) {
                                if (ArraysUtil.getScreenOrientation(context5) == 2) {
                                    screenOrientation = "sensor_landscape";
                                }
                            } else {
                                screenOrientation = null;
                            }
                            HashMap hashMap2 = mraidController8.properties;
                            if (hashMap2 != null) {
                                // A forceOrientation stored by the orientation command overrides
                                // the default for both placement types, and allowOrientationChange
                                // is read from the same map.
                                if (hashMap2.get("forceOrientation") != null) {
                                    screenOrientation = (String) mraidController8.properties.get("forceOrientation");
                                }
                                allowOrientationChange = Boolean.parseBoolean((String) mraidController8.properties.get("allowOrientationChange"));
                            }
                            Bundle bundle = new Bundle();
                            // With no orientation to force the bundle stays empty, so the player
                            // activity gets neither orientation key.
                            if (screenOrientation != null) {
                                bundle.putString("ForceOrientation", screenOrientation);
                                bundle.putBoolean("AllowOrientationChange", allowOrientationChange);
                            }
                            VideoPlayerListener videoPlayerListener = new VideoPlayerListener(mraidController8);
                            if (POBVideoPlayerActivity.g == null) {
                                POBVideoPlayerActivity.g = new ArrayList<>();
                            }
                            // The listener is kept in the static list on POBVideoPlayerActivity,
                            // and its hash code goes into the intent as "listener_hash_code".
                            POBVideoPlayerActivity.g.add(videoPlayerListener);
                            Intent intent2 = new Intent(context5, POBVideoPlayerActivity.class);
                            intent2.addFlags(268435456);
                            intent2.putExtra("URL", optString6);
                            intent2.putExtra("listener_hash_code", videoPlayerListener.hashCode());
                            intent2.putExtra("bundle_extra", bundle);
                            context5.startActivity(intent2);
                            break;
                        }
                    }
                }
            default:
                // Every commandType outside 0 to 8 reaches this branch: interstitials are closed,
                // inline ads only stop their video, and other placement types are logged.
                MraidController mraidController9 = (MraidController) mraidHost;
                String str5 = mraidController9.placementType;
                if (str5.equals("interstitial")) {
                    mraidController9.close();
                } else if (str5.equals("inline")) {
                    MraidEventListener mraidEventListener4 = mraidController9.eventListener;
                    if (mraidEventListener4 != null) {
                        AdVideoController adVideoController = ((AdViewListener) mraidEventListener4).videoController;
                        if (adVideoController != null) {
                            adVideoController.stopVideo();
                        }
                    }
                } else {
                    POBLog.error("POBMraidController", "Can't perform unload as no specific placement type found.");
                }
                commandError = null;
                break;
        }
        // Null unless a required params object or url was missing.
        return commandError;
    }
}
