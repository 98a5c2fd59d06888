// Stand-in for com.dailymotion.android.player.sdk.PlayerWebView (Dailymotion player SDK, not served): a WebView that keeps the player's settings and play state; no remote player is loaded, so no event is ever sent to the listener.
package com.dailymotion.android.player.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public class PlayerWebView extends WebView {
    /** What receives the player's events; the stand-in has no remote player, so it never sends one. */
    public interface EventListener {
    }

    private EventListener eventListener;
    private boolean playWhenReady = true;
    private boolean videoPaused = true;
    private boolean muted;
    private boolean fullscreenButton;
    private final Map<String, Object> loadParams = new HashMap<>();

    /** Whether the player page has reported itself ready; no player page loads here, so it stays false. */
    public boolean k;

    /** Whether an ad is playing; the stand-in plays none. */
    public boolean C;

    public PlayerWebView(Context context) {
        super(context);
    }

    public PlayerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEventListener(EventListener listener) {
        this.eventListener = listener;
    }

    public void setIsWebContentsDebuggingEnabled(boolean enabled) {
        WebView.setWebContentsDebuggingEnabled(enabled);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void setFullscreenButton(boolean fullscreenButton) {
        this.fullscreenButton = fullscreenButton;
    }

    public boolean getVideoPaused() {
        return videoPaused;
    }

    public void load(Map<String, Object> params) {
        loadParams.clear();
        loadParams.putAll(params);
    }

    /** Loads the player page with its embed parameters (and request headers): the parameters are kept. */
    public void b(Map<String, String> params, Map<String, String> headers) {
        loadParams.clear();
        loadParams.putAll(params);
    }

    /** Sends a command to the player: "load" keeps the video parameters and plays them if asked to. */
    public void d(String command, Map<String, String> params) {
        if ("load".equals(command)) {
            loadParams.putAll(params);
            videoPaused = !playWhenReady;
        }
    }

    /** Stops the player and drops what it was given. */
    public void release() {
        videoPaused = true;
        loadParams.clear();
    }

    public void play() {
        videoPaused = false;
    }

    public void pause() {
        videoPaused = true;
    }

    public void mute() {
        muted = true;
    }

    public void unmute() {
        muted = false;
    }
}
