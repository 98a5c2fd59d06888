/*
 * Carries optional media data so that a slideshow can be used as a MediaHolder.
 */
package unnamed

data class Slideshow(override val media: MediaData?) : MediaHolder
