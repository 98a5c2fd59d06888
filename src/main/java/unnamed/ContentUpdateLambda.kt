package unnamed
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import unnamed.ChangedBits.updateChangedFlags

/**
 * Replays a call to content with the six captured arguments and a recomputed changed mask.
 */
internal class ContentUpdateLambda(
  private val content: ComposableLambda,
  private val first: Any?,
  private val second: Any?,
  private val third: Any?,
  private val fourth: Any?,
  private val fifth: Any?,
  private val sixth: Any?,
  private val changed: Int
) : (Composer, Int) -> Unit {

  override fun invoke(nc: Composer, ignored: Int) {
    // The incoming Int is ignored; the flag word comes from changed, always with its lowest bit
    // set.
    content(first, second, third, fourth, fifth, sixth, nc, updateChangedFlags(changed) or 1)
  }
}
