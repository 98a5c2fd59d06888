package unnamed

/** The player's "video_end" event: the video played to its end. */
class VideoEndEvent : AdEvent("video_end")
