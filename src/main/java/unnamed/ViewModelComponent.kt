/*
 * A per-view-model component built by Hilt through Builder, which needs a saved state handle and a
 * lifecycle before build. Its view model map pairs each class of viewModelClasses with a
 * ViewModelFactory6 provider that gets the app component, this component and the class's position.
 * viewModelKeys marks the same classes, so the list is the single place both maps come from.
 * Inserting or reordering a class shifts the index of every class after it.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.telsanex.avengers.category.CategoryViewModel
import com.telsanex.avengers.kiosk.ui.downloaded.DownloadedMagViewModel
import com.telsanex.avengers.kiosk.ui.favorites.FavoriteMagViewModel
import com.telsanex.avengers.kiosk.ui.purchased.PurchasedMagViewModel
import com.telsanex.avengers.kiosk.ui.userlist.UserListViewModel
import com.telsanex.avengers.news.list.favorites.NewsFavoriteViewModel
import com.telsanex.avengers.subscription.ui.SubscriptionsViewModel
import com.telsanex.avengers.ui.account.AccountViewModel
import com.telsanex.avengers.ui.splash.SplashViewModel
import com.telsanex.bliss.billing.subscription.purchasely.PurchaselyViewModel
import com.telsanex.bliss.subscription.viewmodel.SubscribeViewModel
import com.telsanex.bliss.ui.all.pager.pms.AllPMSViewModel
import com.telsanex.bliss.ui.devices.DevicesViewModel
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider

/**
 * The component Hilt's view-model factory builds for each injected view model; its map hands
 * every view model to [ViewModelFactory6], which builds it from the singleton bindings.
 */
class ViewModelComponent(
    @JvmField val singletonComponent: AppComponent,
    @JvmField val savedStateHandle: SavedStateHandle,
    @JvmField val viewModelLifecycle: ViewModelLifecycle
) : dagger.hilt.android.components.ViewModelComponent, GeneratedComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    /**
     * withIndex numbers the classes from 0: AccountViewModel gets 0, CategoryViewModel 2,
     * UserListViewModel 12. The map is rebuilt on each call with new providers, and every provider
     * is given the same last argument, 1.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
        viewModelClasses.withIndex().associate { (index, modelClass) ->
            modelClass to (ViewModelFactory6(singletonComponent, this, index, 1) as Provider<ViewModel>)
        }

    /**
     * Empty, so no class is offered for assisted creation.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    /**
     * Collects what Hilt's factory sets before building; calling a setter twice keeps the last
     * value.
     */
    class Builder(private val appComponent: AppComponent) : ViewModelComponentBuilder {
        private var handle: SavedStateHandle? = null
        private var lifecycle: ViewModelLifecycle? = null

        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder {
            this.handle = handle
            return this
        }

        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder {
            lifecycle = viewModelLifecycle
            return this
        }

        // checkNotNull throws IllegalStateException when either setter was not called, so a
        // component is never built with a missing handle or lifecycle.
        override fun build(): ViewModelComponent =
            ViewModelComponent(appComponent, checkNotNull(handle), checkNotNull(lifecycle))
    }

    /**
     * Both members are static so the factory code can reach the list without a component.
     */
    companion object {
        /** In ViewModelFactory6's numbering: a class's position is the index that builds it. */
        @JvmField
        val viewModelClasses: List<Class<out ViewModel>> = listOf(
            AccountViewModel::class.java,
            AllPMSViewModel::class.java,
            CategoryViewModel::class.java,
            DevicesViewModel::class.java,
            DownloadedMagViewModel::class.java,
            FavoriteMagViewModel::class.java,
            NewsFavoriteViewModel::class.java,
            PurchasedMagViewModel::class.java,
            PurchaselyViewModel::class.java,
            SplashViewModel::class.java,
            SubscribeViewModel::class.java,
            SubscriptionsViewModel::class.java,
            UserListViewModel::class.java
        )

        /** The view models Hilt's factory builds itself; any other goes to the activity's default factory. */
        @JvmStatic
        fun viewModelKeys(): Map<Class<*>, Boolean> = viewModelClasses.associateWith { true }
    }
}
