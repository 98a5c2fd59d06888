package unnamed

/**
 * Wrapper exposing an optional media through MediaHolder.
 */
data class Slideshow(
  override val media: Media?,
): MediaHolder
