package unnamed

/** A fragment that plays a video in the news detail and can be driven by its host. */
interface VideoFragmentHost {
    val playerType: PlayerType
    val uniqueId: String

    fun play()
    fun stop()
    fun pause()
    fun isPlaying(): Boolean
    fun isControlsHidden(): Boolean
    fun isAdPlaying(): Boolean
    fun setControlsHidden(hidden: Boolean)
    fun loadVideo(videoItem: VideoItem, isQueueEnable: Boolean)

    /** Frees the player before its fragment is removed (VideoPlayerHelper.removeVideoFragment). */
    fun release()

    /** Called by the news detail after each bind that set this player up: what the last video left (a scroll pause, a saved play state) no longer applies. */
    fun onPlaybackEnded()
}
