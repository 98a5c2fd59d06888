package unnamed

/**
 * Replays a call to content.f with the six captured arguments and a recomputed changed mask.
 */
internal class ContentUpdateLambda(
  private val content: u91,
  private val first: Any?,
  private val second: Any?,
  private val third: Any?,
  private val fourth: Any?,
  private val fifth: Any?,
  private val sixth: Any?,
  private val changed: Int
) : (pa1, Int) -> Unit {

  override fun invoke(nc: pa1, ignored: Int) {
    // The incoming Int is ignored; the flag word comes from changed, always with its lowest bit
    // set.
    content.f(first, second, third, fourth, fifth, sixth, nc, da2.c0(changed) or 1)
  }
}
