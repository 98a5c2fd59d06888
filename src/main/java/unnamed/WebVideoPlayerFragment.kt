/*
 * Plays a video in a web view that shows the provider's player page, and answers the host's player
 * calls from its own flags, which only these calls change, never the page. loadVideo stores the
 * item in the arguments and reloads the page only when the item differs. onCreateView builds the
 * web view and spinner once and reuses them, and onViewCreated loads the page only when the web
 * view shows none. Play, pause, stop and release act on the page's first player through script.
 */
package unnamed

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.core.widget.ContentLoadingProgressBar
import com.telsanex.kiosque.tvgrandeschaines.R

/**
 * The news detail's Brightcove player: the provider's web player page, in a web view, for the
 * video id and the player id ("extra_webview_player_id") of its arguments. Play and pause go to the
 * page's player by script.
 */
class WebVideoPlayerFragment : VideoPlayerFragment2() {

    override val playerType: PlayerType = PlayerType.Brightcove

    private var playing = false
    private var controlsHidden = false

    /**
     * The optional chaining in the script skips the call when the page has no player yet, a null
     * web view skips it entirely, and the result is ignored.
     */
    private fun runOnPlayer(call: String) {
        webView?.evaluateJavascript("videojs.getAllPlayers()[0]?.$call;", null)
    }

    override fun play() {
        runOnPlayer("play()")
        // The flag is set even when the script found no player, so it reflects the last request
        // rather than the page.
        playing = true
    }

    override fun pause() {
        runOnPlayer("pause()")
        playing = false
    }

    override fun stop() {
        pause()
    }

    override fun release() {
        pause()
        // Loading a blank page drops the player page, so its media stops along with the page.
        webView?.loadUrl("about:blank")
    }

    override fun isPlaying(): Boolean = playing

    override fun isControlsHidden(): Boolean = controlsHidden

    override fun isAdPlaying(): Boolean = false

    override fun setControlsHidden(hidden: Boolean) {
        controlsHidden = hidden
    }

    override fun loadVideo(videoItem: VideoItem, isQueueEnable: Boolean) {
        // VideoItem is a data class, so the same id with the same player type keeps the current
        // page, while the same id with another type reloads.
        if (videoItem != this.videoItem) {
            this.videoItem = videoItem
            // With null arguments the item is kept only in the field and does not go into the
            // arguments.
            arguments?.putParcelable("extra_video_id", videoItem)
            loadPlayer()
        }
    }

    private fun loadPlayer() {
        // With no item or no id nothing loads, and the spinner and playing flag are left as they
        // were.
        val videoId = videoItem?.id ?: return
        // A player id of "abc" gives the path segment abc_default; without the argument the
        // segment is default_default.
        val playerId = arguments?.getString("extra_webview_player_id") ?: "default"
        // Autoplay is on when either flag is exactly true, and a null flag counts as false; muted
        // is true unless the sound flag is exactly true, so a null sound flag mutes the page.
        val url = Uri.parse("https://players.brightcove.net/").buildUpon()
            .appendPath(getString(R.string.brightcove_account_id))
            .appendPath("${playerId}_default")
            .appendPath("index.html")
            .appendQueryParameter("videoId", videoId)
            .appendQueryParameter("autoplay", (defaultAutoplayEnabled == true || forceAutoplayNow == true).toString())
            .appendQueryParameter("muted", (defaultSoundEnabled != true).toString())
            .build()
        // Reset for the new page: even when autoplay starts playback, isPlaying reports false
        // until play is called.
        playing = false
        progressBar?.show()
        webView?.loadUrl(url.toString())
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // As the Dailymotion player, the view is kept across view recreation so the page survives.
        if (containerView == null) {
            val context = inflater.context
            val web = WebView(context).apply {
                // Script must be enabled for the player calls made through evaluateJavascript.
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                // Lets the page start media without a tap, which the autoplay parameter needs.
                settings.mediaPlaybackRequiresUserGesture = false
                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView, url: String?) {
                        // Hides the spinner that loadPlayer shows; this also runs when the blank
                        // page from release finishes.
                        progressBar?.hide()
                    }
                }
            }
            val progress = ContentLoadingProgressBar(context)
            // The spinner is centred over the full-size web view; storing both views makes later
            // onCreateView calls return this same container.
            containerView = FrameLayout(context).apply {
                addView(web, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                addView(progress, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            }
            webView = web
            progressBar = progress
        }
        return containerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A web view with no url has never loaded, so this is the first load for this fragment's
        // view.
        super.onViewCreated(view, savedInstanceState)
        // A kept or restored page goes on as it was.
        if (webView?.url == null) loadPlayer()
    }
}
