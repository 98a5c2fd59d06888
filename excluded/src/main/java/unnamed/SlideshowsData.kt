package unnamed

/**
 * Top-level result holding the optional slideshows.
 */
data class Data(
  val slideshows: Slideshows?,
): e77
