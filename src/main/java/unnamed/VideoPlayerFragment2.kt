/*
 * Provides a base player fragment that keeps its instance across configuration changes and can
 * move its root view into a host container. Play state travels through wasPlaying. onPause sets it
 * when a video or an ad is running, onSaveInstanceState stores it, onViewStateRestored reads it
 * back, and onResume acts on it and then clears it. onCreate reads the setup from the arguments,
 * and onViewCreated derives the sound default from it. broadcastEvent reports player events to
 * local receivers.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.telsanex.kiosque.tvgrandeschaines.R
import java.lang.ref.SoftReference

abstract class VideoPlayerFragment2 : Fragment(), VideoFragmentHost {

    /**
     * Created on first access, which needs the fragment to be attached to a context.
     */
    val pref: SharedPreferences by lazy {
        requireContext().getSharedPreferences(
                "kiosque_videoplayer",
                Context.MODE_PRIVATE
        )
    }

    /**
     * When true, attachToContainer records the container but leaves the root view where it is.
     */
    var useParentLayout = false

    /**
     * null means there is nothing to restore; true makes onResume play and false makes it pause.
     */
    var wasPlaying: Boolean? = null

    fun attachToContainer(container: ViewGroup?) {
        // The root view is reparented only when the container changes. It is first removed from
        // its current parent, because a view can have only one parent, and the container is
        // emptied so the player is its only child.
        if (containerRef?.get() != container) {
            containerRef?.clear()
            if (container != null) {
                containerRef = SoftReference(container)
                if (!useParentLayout) {
                    val root = view
                    if (root != null) {
                        (root.parent as? ViewGroup)?.removeView(root)
                        if (container.childCount > 0) {
                            container.removeAllViews()
                        }
                        container.addView(root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                    }
                }
            }
        }
        // Runs even when the container is unchanged, so a player that is neither playing nor
        // showing an ad starts again on every attach.
        if (!isPlaying() && !isAdPlaying()) {
            play()
        }
    }

    var lastPosition: Int? = null
    var paused = false

    var forceAutoplayNow: Boolean? = null

    /**
     * Clearing wasPlaying stops a later onResume from restarting a finished video.
     */
    override fun onPlaybackEnded() {
        paused = false
        wasPlaying = null
    }

    override var uniqueId: String = ""
    var videoItem: VideoItem? = null
    var defaultSoundEnabled: Boolean? = null
    var defaultAutoplayEnabled: Boolean? = null

    var syncIsHeaderIntegration = false

    var playPauseOnScroll = true
    var directToFullscreen = false

    var progressBar: ContentLoadingProgressBar? = null

    var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps the fragment, its WebView and its fields alive across configuration changes.
        retainInstance = true

        arguments?.let { args ->
            this.videoItem = requireNotNull(args.getParcelable<VideoItem>("extra_video_id"))

            this.uniqueId = requireNotNull(args.getString("extra_unique_id", this.videoItem!!.uniqueId))

            // These values stay null unless their key is present, so later code can tell an unset
            // value from false.
            if (args.containsKey("extra_default_sound_enabled")) {
                this.defaultSoundEnabled = args.getBoolean("extra_default_sound_enabled")
            }
            if (args.containsKey("extra_default_autoplay_enabled")) {
                this.defaultAutoplayEnabled = args.getBoolean("extra_default_autoplay_enabled")
            }
            if (args.containsKey("extra_play_pause_video_when_scroll_change")) {
                this.playPauseOnScroll = args.getBoolean("extra_play_pause_video_when_scroll_change", true)
            }

            if (args.containsKey("extra_direct_to_fullscreen")) {
                this.directToFullscreen = args.getBoolean("extra_direct_to_fullscreen", false)
            }
            if (args.containsKey("extra_sync_is_header_integration")) {
                this.syncIsHeaderIntegration = args.getBoolean("extra_sync_is_header_integration", false)
            }

            if (args.containsKey("extra_force_autoplay_now")) {
                this.forceAutoplayNow = args.getBoolean("extra_force_autoplay_now")
            }
        }
    }

    /**
     * Destroys the WebView and drops every held view reference so the fragment does not keep them
     * alive.
     */
    override fun onDestroy() {
        super.onDestroy()
        containerRef?.clear()
        containerRef = null
        webView?.destroy()
        webView = null
        progressBar = null
        containerView = null
    }

    override fun onDestroyView() {
        // Under a child fragment manager, containerView is detached from its parent before the
        // view is torn down.
        if (requireActivity().supportFragmentManager != parentFragmentManager) {
            containerView?.run {
                (parent as? ViewGroup)?.removeView(this)
            }
        }
        view?.removeOnAttachStateChangeListener(attachStateListener)
        super.onDestroyView()
    }

    final override fun onPause() {
        super.onPause()
        webView?.onPause()
        // Nothing is paused during a configuration change. Otherwise a running video or ad is
        // paused and marked to play again on resume.
        if (!requireActivity().isChangingConfigurations && (isPlaying() || isAdPlaying())) {
            pause()
            wasPlaying = true
        }
    }

    final override fun onResume() {
        super.onResume()
        webView?.onResume()
        // The remembered state is applied once and then cleared, so a later resume without a new
        // pause does nothing.
        wasPlaying?.let {
            if (it) {
                play()
            } else {
                pause()
            }
            wasPlaying = null
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView?.saveState(outState)
        wasPlaying?.let {
            outState.putBoolean("wasPlaying", it)
        }
    }

    final override fun onStart() {
        super.onStart()
        // The scroll listener is attached only for header integration and only between start and
        // stop.
        if (syncIsHeaderIntegration) {
            view?.viewTreeObserver?.addOnScrollChangedListener(scrollListener)
        }
    }

    final override fun onStop() {
        super.onStop()
        if (syncIsHeaderIntegration) {
            view?.viewTreeObserver?.removeOnScrollChangedListener(scrollListener)
        }
    }

    override fun onViewCreated(view: View,
                               savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = view.context
        // The stored sound preference is read here but its value is not applied.
        pref.getBoolean(context.getString(R.string.pref_key_sound_video_enabled), defaultSoundEnabled ?: false)

        view.addOnAttachStateChangeListener(attachStateListener)

        // Sound is off only when autoplay is on by default and no forced autoplay was asked for.
        // For example, autoplay true with force null gives false, and autoplay true with force
        // true gives true. Direct fullscreen then always turns sound on.
        defaultSoundEnabled = !(defaultAutoplayEnabled == true && forceAutoplayNow != true)

        if (directToFullscreen) {
            defaultSoundEnabled = true
        }
    }

    final override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            webView?.restoreState(it)
            if (it.containsKey("wasPlaying")) {
                wasPlaying = it.getBoolean("wasPlaying")
            }
        }
    }

    /**
     * onStart adds and onStop removes this same instance, so it must not be replaced.
     */
    val scrollListener = ScrollChangedListener(1, this)

    val scrollLocation = IntArray(2)

    var containerRef: SoftReference<ViewGroup>? = null

    var containerView: ViewGroup? = null

    /**
     * onViewCreated adds this same instance and onDestroyView removes it.
     */
    val attachStateListener = ForwardingOnAttachStateChangeListener(7, this)

    companion object {

        @JvmStatic
        fun broadcastEvent(
                player: VideoPlayerFragment2,
                action: String
        ) {
            // A player that is not visible sends nothing. sendBroadcastSync runs the receivers
            // before it returns.
            if (!player.isVisible) {
                return
            }
            val intent = Intent().also {
                it.action = "action_video_player_event"
                it.putExtra("key_event_type", action)
                it.putExtra("key_video_id", player.videoItem?.id)
            }
            player.context?.let {
                val broadcastHelper = LocalBroadcastManager.getInstance(it)
                broadcastHelper.sendBroadcastSync(intent)
            }
        }

    }
}
