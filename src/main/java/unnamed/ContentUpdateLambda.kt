package unnamed
import unnamed.ChangedBits.updateChangedFlags
import androidx.compose.runtime.internal.ComposableLambda as u91
import androidx.compose.runtime.Composer as pa1

/**
 * Replays a call to content with the six captured arguments and a recomputed changed mask.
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
    content(first, second, third, fourth, fifth, sixth, nc, updateChangedFlags(changed) or 1)
  }
}
