package unnamed

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.telsanex.bliss.ui.all.AllMags
import com.telsanex.kiosque.tvgrandeschaines.R
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/**
 * Extensions of the app, in the form the generated code calls them.
 */
object CommonExtensions {

    /**
     * The scope of [viewModel], cancelled when the view model is cleared.
     */
    @JvmStatic
    fun viewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    /**
     * Opens the all-issues screen (AllMagsFragment) of [target] [id], which it shows under [name].
     */
    @JvmStatic
    fun navigateToAllMags(navController: NavController, target: AllMags.Target, name: String?, id: String) {
        navController.navigate(
            R.id.allMagsFragment,
            bundleOf("providerKey" to target, "providerName" to id, "providerLogo" to name.orEmpty())
        )
    }
}
