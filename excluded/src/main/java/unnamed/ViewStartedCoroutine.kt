package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

/** Runs the work again each time the view lifecycle reaches STARTED. */
suspend fun SpringX.observeWhenStarted() {
  // The launched coroutine is tied to the view lifecycle scope, so it is cancelled when the view
  // is destroyed.
  val test = viewLifecycleOwner
  test.lifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED){
          jobs
      }
  }
}
