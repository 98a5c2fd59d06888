package unnamed

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Gives the creation extras of a lazily found view-model store owner, or none when that owner
 * has no default extras.
 */
class ExtrasProducer(
    private val owner: Lazy<*>,
    private val kind: Int,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
