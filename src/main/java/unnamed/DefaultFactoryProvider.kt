/*
 * Supplies the ViewModel factory for a fragment's view models. It resolves the lazy owner and
 * takes that owner's default factory when the owner offers one, else the fragment's default
 * factory. The variant is stored but plays no part in the result.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultFactoryProvider(
    private val fragment: Fragment,
    private val viewModelOwner: Lazy<out ViewModelStoreOwner>,
    val variant: Int
) : () -> ViewModelProvider.Factory {

    fun provideFactory(): ViewModelProvider.Factory {
        // Reading value initializes the Lazy owner on first use.
        val owner = viewModelOwner.value as? HasDefaultViewModelProviderFactory
        // Fall back to the fragment's own factory
        return owner?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }

    // Every variant provides the factory the same way
    override fun invoke(): ViewModelProvider.Factory {
        return provideFactory()
    }
}
