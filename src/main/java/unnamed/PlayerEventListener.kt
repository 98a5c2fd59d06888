package unnamed

import com.dailymotion.android.player.sdk.PlayerWebView

/** Receives the events of the Dailymotion player web view it is set on. */
interface PlayerEventListener : PlayerWebView.EventListener {
    fun onPlayerEvent(event: AdEvent)
}
