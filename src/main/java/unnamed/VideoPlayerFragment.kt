/*
 * Hosts a Dailymotion PlayerWebView in a fragment. It turns the player's events into local playing
 * and ad flags, progress-bar visibility and broadcasts, and it moves the player's container into
 * and out of a window-wide layout. onCreateView inflates the layout once and stores the container,
 * web view and progress bar in inherited fields. onViewCreated then sets a consent cookie when one
 * is stored, wires the listener, builds the WindowInsetsControllerCompat and calls loadPlayer.
 * onPlayerEvent keeps isVideoPlaying and isAdPlaying current, and toggleFullscreen flips
 * useParentLayout, saves or restores bar state and reparents containerView.
 */
package unnamed

import android.graphics.Color
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnAttachStateChangeListener
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.FrameLayout
import com.dailymotion.android.player.sdk.PlayerWebView
import com.telsanex.kiosque.tvgrandeschaines.R
import com.telsanex.youpub.ads.PrerollPlacement
import java.net.URLEncoder
import java.util.Locale
import java.util.concurrent.TimeUnit
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat

public class VideoPlayerFragment : VideoPlayerFragment2(), PlayerEventListener {

    /**
     * These three values are captured on the first entry into fullscreen only, because each is
     * filled only while still null and is never reset.
     */
    private var savedNavigationBarColor: Int? = null
    private var savedImmersiveFlag: Boolean? = null
    private var savedLayoutFlag: Boolean? = null
    /**
     * True when a fullscreen switch began during playback, which suppresses the play and pause
     * broadcasts; the next PlayingEvent clears it.
     */
    private var fullscreenToggled = false
    /**
     * Driven only by player events; together with isAdPlaying and the view's own state it decides
     * whether the progress bar shows.
     */
    private var isVideoPlaying: Boolean = false
    private var isAdPlaying: Boolean = false
    private var controlsHidden: Boolean = false
    /**
     * Exists only between onViewCreated and onDestroyView; while it is null, the system-bar calls
     * in toggleFullscreen do nothing.
     */
    private var windowController: WindowInsetsControllerCompat? = null
    /**
     * Read from the arguments in onCreate; its Dailymotion ads parameters, if any, become the
     * ads_params embed option.
     */
    private var prerollPlacement: PrerollPlacement? = null
    private var debuggable = false

    override public val playerType: PlayerType = PlayerType.Dailymotion

    public override fun play() {
        getPlayerView()?.play()
    }

    public override fun stop() {}

    override fun release() {
        getPlayerView()?.release()
    }

    public override fun pause() {
        getPlayerView()?.pause()
    }

    /**
     * Gives false when there is no player view; otherwise the video must be unpaused and the
     * view's C flag false.
     */
    public override fun isPlaying(): Boolean {
        return getPlayerView()?.let { playerView ->
            !playerView.getVideoPaused() && !playerView.C
        } ?: false
    }

    override fun isControlsHidden(): Boolean {
        return controlsHidden
    }

    override fun isAdPlaying(): Boolean = isAdPlaying

    public override fun setControlsHidden(hidden: Boolean) {
        controlsHidden = hidden
    }

    /**
     * Only a different item triggers a reload, and it is also written into the arguments under
     * extra_video_id; passing the same item does nothing.
     */
    public override fun loadVideo(videoItem: VideoItem, isQueueEnable: Boolean) {
        if (videoItem != this.videoItem) {
            this.videoItem = videoItem
            arguments?.putParcelable("extra_video_id", videoItem)
            loadPlayer(isQueueEnable)
        }
    }

    /**
     * Each branch changes a flag only on a real transition, so updateProgressBar runs once per
     * change rather than once per repeated event.
     */
    override fun onPlayerEvent(event: AdEvent) {
        when (event) {
            is AdStartEvent -> {
                if (!isAdPlaying) {
                    isAdPlaying = true
                    updateProgressBar()
                }
            }

            is PlayEvent -> {
                // isResumed is false after onPause, so a play arriving then is paused at once and
                // wasPlaying is set to true.
                if (!isResumed) {
                    // We're going into the background, make sure to stop the video
                    pause()
                    wasPlaying = true
                }
            }

            is VolumeChangeEvent -> defaultSoundEnabled = event.payload?.let { "muted=false" in it }
            is VideoEndEvent -> {
                if (isVideoPlaying) {
                    isVideoPlaying = false
                    updateProgressBar()
                }
                // Completion is broadcast even when isVideoPlaying was already false.
                broadcastEvent(
                    player = this,
                    action = "event_on_video_completed",
                )
            }

            is PlayingEvent -> {
                if (!isVideoPlaying) {
                    isVideoPlaying = true
                    updateProgressBar()
                }
                // The play broadcast is skipped for a play caused by a fullscreen switch; the flag
                // is then cleared in every case.
                if (!fullscreenToggled) broadcastEvent(
                    player = this,
                    action = "event_on_video_play",
                )
                fullscreenToggled = false
            }

            is PauseEvent -> {
                if (isVideoPlaying) {
                    isVideoPlaying = false
                    updateProgressBar()
                }
                // Unlike the PlayingEvent branch, this leaves fullscreenToggled set, so the play
                // that follows a switch-time pause is also not broadcast.
                if (!fullscreenToggled) broadcastEvent(
                    player = this,
                    action = "event_on_video_pause",
                )
            }

            is AdEndEvent, is AdCompleteEvent -> {
                // Either end event clears the ad flag; when both arrive, only the first one
                // updates the bar.
                if (isAdPlaying) {
                    isAdPlaying = false
                    updateProgressBar()
                }
            }
            // Toggles fullscreen mode.
            is FullscreenToggleRequestedEvent -> {
                toggleFullscreen()
            }

            is GenericPlayerEvent -> {
                // A waiting payload counts as not playing, so the bar can show unless the view
                // reports paused or C.
                if (event.payload == "waiting" && isVideoPlaying) {
                    isVideoPlaying = false
                    updateProgressBar()
                }
            }

            else -> {}
        }
    }

    /**
     * Example: with isQueueEnable true and a known id, queryParams is {video=id,
     * queue-enable=true}, while the embed map carries the fixed options plus the device language.
     */
    private fun loadPlayer(isQueueEnable: Boolean) {
        updateProgressBar()
        // LinkedHashMap keeps the options in insertion order.
        val webEmbeddedQueryParams: Map<String, String?> = LinkedHashMap<String, String?>().apply {
            put("sharing-enable", "false")
            put("watchlater-enable", "false")
            put("like-enable", "false")
            put("collections-enable", "false")
            put("fullscreen-action", "trigger_event")
            put("locale", Locale.getDefault().language)
            prerollPlacement?.dailymotion?.adsParams?.let { put("ads_params", it) }
        }
        val queryParams: Map<String, String?> = LinkedHashMap<String, String?>().apply {
            // When videoItem or its id is null, only queue-enable is sent.
            videoItem?.id?.let { put("video", it) }
            put("queue-enable", isQueueEnable.toString())
        }
        if (debuggable) {
            queryParams.toString()
            webEmbeddedQueryParams.toString()
        }
        getPlayerView()?.b(webEmbeddedQueryParams, emptyMap())

        getPlayerView()?.let { playerView ->
            if (!playerView.k) {
                // queue-enable is first put as false and then overwritten from queryParams, which
                // always holds it, so the final value is isQueueEnable's string.
                val params = HashMap<String, String?>().apply {
                    put("sharing-enable", "false")
                    put("watchlater-enable", "false")
                    put("like-enable", "false")
                    put("collections-enable", "false")
                    put("fullscreen-action", "trigger_event")
                    put("locale", Locale.getDefault().language)
                    put("queue-enable", "false")
                    put("pubtool", "androidsdk")
                    if (queryParams.containsKey("queue-enable")) {
                        put("queue-enable", queryParams["queue-enable"])
                    }
                }

                playerView.b(params, emptyMap())
            }

            playerView.d("load", queryParams)
        }
    }

    /**
     * Every call flips the mode, so calls must pair up; onDestroyView relies on this to leave
     * fullscreen.
     */
    private fun toggleFullscreen() {
        // Set before any window change so the play and pause events caused by a switch during
        // playback are not broadcast.
        fullscreenToggled = isVideoPlaying

        val useParentLayout = !this.useParentLayout
        this.useParentLayout = useParentLayout

        // The same inset mask is used for hide and show, so leaving reveals exactly what entering
        // hid.
        val systemBarsSafeRegionF: Int = ViewUtils.insetTypes(false, true, true, true, false, false, false, false)
        if (useParentLayout) {
            if (savedImmersiveFlag == null) {
                savedImmersiveFlag = windowController?.isAppearanceLightStatusBars
            }
            if (savedLayoutFlag == null) {
                savedLayoutFlag = windowController?.isAppearanceLightNavigationBars
            }
            if (savedNavigationBarColor == null) {
                savedNavigationBarColor = activity?.window?.navigationBarColor
            }
            // Hiding happens only while windowController exists, meaning between onViewCreated and
            // onDestroyView.
            windowController?.hide(systemBarsSafeRegionF)
        } else {
            // restore state
            savedImmersiveFlag?.let { immersiveFlag ->
                if (immersiveFlag) {
                    windowController?.isAppearanceLightStatusBars = true
                }
            }
            savedLayoutFlag?.let { layoutFlag ->
                if (layoutFlag) {
                    windowController?.isAppearanceLightNavigationBars = true
                }
            }
            savedNavigationBarColor?.let { navigationBarColor ->
                requireActivity().window.navigationBarColor = navigationBarColor
            }
            windowController?.show(systemBarsSafeRegionF)
        }

        // Keeps the player's fullscreen button in step with the new mode.
        getPlayerView()?.setFullscreenButton(useParentLayout)

        // A parent other than containerRef's ViewGroup means the container already sits in the
        // fullscreen FrameLayout. If there is no ViewGroup parent, nothing moves, even though the
        // flag and bars have changed.
        containerView?.parent?.let { it as? ViewGroup }?.let { newParentView ->
            val isInFullscreenContainer = newParentView != containerRef?.get()
            if (useParentLayout) {
                // This guard stops the container from being wrapped twice.
                if (!isInFullscreenContainer) {
                    // A view must leave its parent before addView elsewhere, or Android throws
                    // IllegalStateException.
                    newParentView.removeView(containerView)

                    // create container and ViewGroup for holding the full screen view
                    val fullscreenContainer = FrameLayout(requireActivity()).apply {
                        setBackgroundColor(Color.BLACK)
                        // -1 is MATCH_PARENT, so the player fills the black frame, which in turn
                        // fills the decor view.
                        addView(containerView, FrameLayout.LayoutParams(-1, -1))
                    }
                    val window = requireActivity().window
                    (window.decorView as ViewGroup).addView(fullscreenContainer, ViewGroup.LayoutParams(-1, -1))
                    ViewCompat.setOnApplyWindowInsetsListener(fullscreenContainer, FullscreenInsetsListener.INSTANCE)
                }
            } else if (isInFullscreenContainer) {
                // This first detaches the container from the fullscreen frame, then removes that
                // frame from the decor view, and then reattaches the container.
                newParentView.removeView(containerView)
                val parent = newParentView.parent as ViewGroup
                parent.removeView(newParentView)
                // attach the old view to its old parent
                containerRef?.get()?.addView(containerView, ViewGroup.LayoutParams(-1, -1))
            }
        }
    }

    /**
     * Example: after AdEndEvent, with no video playing and the view neither paused nor C, every
     * check is false, so the bar shows.
     */
    private fun updateProgressBar() {
        // Any of these states counts as active: ad running, video playing, or paused. In those
        // cases the progress bar is hidden, and shown otherwise.
        if ((webView as? PlayerWebView)?.C == true
            || isVideoPlaying
            || (webView as? PlayerWebView)?.getVideoPaused() == true
            || isAdPlaying) {
            progressBar?.hide()
        } else {
            progressBar?.show()
        }
    }

    /**
     * Null until onCreateView sets webView, and also null if webView is not a PlayerWebView.
     */
    private fun getPlayerView(): PlayerWebView? {
        return webView as? PlayerWebView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A bitwise test of FLAG_DEBUGGABLE; it is true only for debuggable builds.
        debuggable = requireContext().applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE != 0

        // Without this extra, prerollPlacement stays null and no ads_params is sent.
        arguments?.takeIf { it.containsKey("extra_ads_preroll_config") }?.let { args ->
            prerollPlacement = args.getParcelable<PrerollPlacement>("extra_ads_preroll_config")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated only once, and later calls return the same container and web view;
        // attachToRoot is false because the fragment attaches it.
        if (this.containerView == null) {
            this.containerView = inflater.inflate(
                    R.layout.youpub_f_dailymotion_webvideoplayer,
                    container,
                    false
                ).let { it as ViewGroup }
            webView = this.containerView?.findViewById(R.id.videoPlayer)
            progressBar = this.containerView?.findViewById(R.id.progress)
        }

        return this.containerView
    }

    override fun onDestroyView() {
        // Fullscreen is left first so the frame is removed from the decor view while
        // windowController still exists to show the bars.
        if (useParentLayout) toggleFullscreen()
        super.onDestroyView()
        // Cleared so that later window calls through a stale controller become no-ops.
        windowController = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.context.let {
            val preferenceManager = PreferenceManager.getDefaultSharedPreferences(it)
            // A missing consent string means no cookie is set.
            val IABTCF_TCString = preferenceManager.getString("IABTCF_TCString", null)
            if (IABTCF_TCString == null) {
                Logger.debug()
            } else {
                // 180 days is 15,552,000 seconds, used as the cookie max-age.
                val sixMonthsInSeconds = TimeUnit.DAYS.toSeconds(180)
                try {
                    // The string is URL-encoded as UTF-8 so separators such as ; or = cannot break
                    // the cookie, and the leading dot covers dailymotion.com subdomains.
                    val cookie = "dm-euconsent-v2=${URLEncoder.encode(IABTCF_TCString, "UTF-8")}; max-age=$sixMonthsInSeconds; path=/; domain=.dailymotion.com"
                    CookieManager.getInstance().setCookie(".dailymotion.com", cookie)
                } catch (e: Exception) {
                    // Any failure here is logged, and setup continues without the cookie.
                    Logger.error()
                }
            }
        }


        (webView as PlayerWebView).let { webView ->
            webView.setEventListener(this)
            webView.setIsWebContentsDebuggingEnabled(debuggable)
            // Autoplay follows the stored preference and defaults to false.
            webView.setPlayWhenReady(pref.getBoolean(requireContext().getString(R.string.pref_key_autoplay_video_enabled), false))
            // Only an explicit true unmutes; false or null mutes.
            when (defaultSoundEnabled) {
                true -> webView.unmute()
                else -> webView.mute()
            }
        }

        // With hidden bars, a swipe shows them only briefly.
        windowController = WindowInsetsControllerCompat(
                requireActivity().window,
                view,
            ).apply {
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }

        // The first load never queues; loadVideo reloads with the caller's queue setting.
        loadPlayer(false)

        // When syncIsHeaderIntegration is set, fullscreen starts at once if the view is attached,
        // or otherwise on its first attach.
        if (syncIsHeaderIntegration && view.isAttachedToWindow) {
            toggleFullscreen()
        } else if (syncIsHeaderIntegration) {
            view.addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    // The listener is removed first, so the toggle runs once rather than on every
                    // reattach.
                    view.removeOnAttachStateChangeListener(this)
                    toggleFullscreen()
                }

                override fun onViewDetachedFromWindow(view: View) = Unit /* no-op */
            })
        }
    }

}
