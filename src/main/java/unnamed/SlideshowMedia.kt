package unnamed

/** Holds only optional media, as read by MediaFieldAdapter. */
data class SlideshowMedia(override val media: MediaItem?) : MediaHolder
