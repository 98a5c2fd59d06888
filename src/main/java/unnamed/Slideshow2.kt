/*
 * A data holder whose nullable media property fulfils MediaHolder.
 */
package unnamed

data class Slideshow2(
  override val media: Media?,
): MediaHolder
