/*
 * Lazily supplies one of two objects for a navigation back stack entry, chosen by factoryKind.
 * Kind 0 builds the entry's view-model factory from its application context, the entry itself and
 * owner.a(). Any other kind returns the entry's SavedStateHandle, read from a HandleViewModel
 * scoped to the entry.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController

class EntryFactoryProvider(private val owner: NavBackStackEntry, private val factoryKind: Int) : AbstractLambda(arity = 0), Function0<Any?> {
    override fun invoke(): Any? {
        return when (factoryKind) {
            0 -> {
                EntryViewModelFactory(
                    owner.a?.applicationContext as? Application,
                    owner, owner.a()
                )
            }

            else -> {
                // The handle is only available while owner.j holds and the lifecycle in owner.h is
                // not DESTROYED; either failure throws IllegalStateException.
                check(owner.j) {
                    "You cannot access the NavBackStackEntry's SavedStateHandle until it is " + "added to the NavController's back stack (i.e., the Lifecycle of the " + "NavBackStackEntry reaches the CREATED state)."
                }

                if (owner.h.d == Lifecycle.State.DESTROYED) {
                    throw IllegalStateException(
                        "You cannot access the NavBackStackEntry's SavedStateHandle after the " + "NavBackStackEntry is destroyed."
                    )
                }
                val provider = SavedStateFactory()
                provider.savedStateRegistry = owner.i.b
                provider.lifecycle = owner.h
                provider.defaultArgs = null
                // ViewModelProvider reuses the HandleViewModel already stored for this entry, if
                // there is one, instead of building a new one on each call.
                ViewModelProvider(owner, provider).get(HandleViewModel::class.java).handle
            }
        }
    }
}
