/*
 * Invokes a weakly held completion callback when the view model is cleared; completeTransition
 * must be assigned before then.
 */
package unnamed

import java.lang.ref.WeakReference
import androidx.lifecycle.ViewModel

class TransitionViewModel : ViewModel() {
    lateinit var completeTransition: WeakReference<(() -> Unit)>

    public override fun onCleared() {
        completeTransition.get()?.invoke()
    }
}
