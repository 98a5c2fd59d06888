/*
 * Gives a view's size, waiting for the next pre-draw pass when it is not yet known. Equality
 * covers the view and the immediate flag.
 */
package unnamed

import android.view.View
import kotlinx.coroutines.suspendCancellableCoroutine

class PreDrawAwaiter(
  val view: View,
  val immediate: Boolean,
) : ViewSizeSource {
  override suspend fun awaitPreDraw(): Any {
    val result = readSize(this)
    // A size that is already known is returned without suspending.
    if (result != null) return result

    return suspendCancellableCoroutine { continuation ->
      val viewTreeObserver = view.viewTreeObserver
      // The listener gets the observer and continuation so it can complete the wait.
      val listener = PreDrawSizeListener(this, viewTreeObserver, continuation)
      viewTreeObserver.addOnPreDrawListener(listener)
      // Removing the listener on cancellation keeps it from firing after nobody waits.
      continuation.invokeOnCancellation {
        viewTreeObserver.removeOnPreDrawListener(listener)
      }
    }
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other is PreDrawAwaiter) {
      if (view == other.view) {
        if (immediate == other.immediate) {
          return true
        }
      }
    }
    return false
  }

  public override fun hashCode(): Int {
    var result = view.hashCode()
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
    result = 31 * result + (if (immediate) 1231 else 1237)
    return result
  }
}
