/*
 * ViewModel factory whose only constructor sets selector 2. With CreationExtras it builds a
 * ProfileAccountViewModel from the stored ActivityTracker. The single-argument create defers to
 * the interface default.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelFactory7 : ViewModelProvider.Factory {
    private val initializer: Any?
    private val selector: Int

    constructor(pmcConnector: ActivityTracker) {
        this.selector = 2
        this.initializer = pmcConnector
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when (this.selector) {
            2 -> {
                return super.create(modelClass)
            }
        }
        return super.create(modelClass)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        when (this.selector) {
            // The result is cast unchecked to T, so a mismatched class fails only where the value
            // is used.
            2 -> return ProfileAccountViewModel(this.initializer as ActivityTracker) as T
            else -> return super.create(modelClass, extras)
        }
    }
}
