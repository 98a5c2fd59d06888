/*
 * Function object that returns a fragment's view-model-related object chosen by kind. It gives
 * creation extras for 0 and a ViewModelProvider.Factory for 1, 18 and 22. It gives a
 * ViewModelStore for 6, 7, 17 and 21, and the arguments Bundle for 8, 10, 19, 23, 25 and 28. Any
 * other kind returns the fragment itself.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

// kind selects what invoke() supplies for the fragment
class FragmentViewModelSupplier(val fragment: Fragment, val kind: Int) : () -> Any {
    /**
     * Kind 1 gives the fragment's own default factory; every other kind, including 18 and 22,
     * gives the hosting activity's factory.
     */
    fun provideFactory(): ViewModelProvider.Factory {
        when (kind) {

            1 -> {
                var liveData = fragment.defaultViewModelProviderFactory
                return liveData
            }

            18 -> {
                // requireActivity() throws IllegalStateException when the fragment is not attached
                // to an activity.
                var liveData2 = fragment.requireActivity().defaultViewModelProviderFactory
                return liveData2
            }

            else -> {
                var liveData3 = fragment.requireActivity().defaultViewModelProviderFactory
                return liveData3
            }
        }
    }

    /**
     * Every branch returns the activity's store, so view models obtained through these kinds are
     * scoped to the activity, not the fragment.
     */
    fun provideStore(): ViewModelStore {
        when (kind) {

            6 -> {
                var liveData2 = fragment.requireActivity().viewModelStore
                return liveData2
            }

            7 -> {
                var liveData4 = fragment.requireActivity().viewModelStore
                return liveData4
            }

            17 -> {
                var liveData = fragment.requireActivity().viewModelStore
                return liveData
            }

            else -> {
                var liveData3 = fragment.requireActivity().viewModelStore
                return liveData3
            }
        }
    }

    /**
     * Both branches behave the same way. When the fragment has no arguments, this throws
     * IllegalStateException naming the fragment.
     */
    fun provideArguments(): Bundle {
        return if (kind != 8) (fragment.arguments
            ?: throw IllegalStateException("Fragment ${fragment} has null arguments")) else (fragment.arguments
            ?: throw IllegalStateException("Fragment ${fragment} has null arguments"))
    }

    override fun invoke(): Any {
        when (kind) {

            0 -> {
                // Creation extras come from the fragment itself, not from its activity.
                var liveData2 = fragment.defaultViewModelCreationExtras
                return liveData2
            }

            1 -> return provideFactory()

            6 -> return provideStore()

            7 -> return provideStore()

            8 -> return provideArguments()

            10 -> return provideArguments()

            17 -> return provideStore()

            18 -> return provideFactory()

            19 -> return provideArguments()

            21 -> return provideStore()

            22 -> return provideFactory()

            23 -> return provideArguments()

            25 -> return provideArguments()

            28 -> return provideArguments()
            else -> return fragment
        }
    }
}
