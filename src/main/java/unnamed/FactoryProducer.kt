/*
 * When invoked, supplies the default CreationExtras of the fragment's host activity;
 * requireActivity throws IllegalStateException if the fragment is not attached.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

public class FactoryProducer(val fragment: Fragment, val kind: Int) : AbstractLambda(0), () -> Any? {
    public override fun invoke(): Any = getActivityExtras()

    fun getActivityExtras(): CreationExtras {
        val defaultViewModelCreationExtras: CreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
        return defaultViewModelCreationExtras
    }
}
