package unnamed

import androidx.fragment.app.Fragment
import com.telsanex.avengers.news.list.favorites.NewsFavoriteFragment
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponent

/**
 * The component of one injected fragment, built through its activity's [ActivityComponentImpl]
 * (Hilt's FragmentComponentManager asks the host activity for it); HiltBaseFragment and
 * HiltBaseFragment2 read the singleton bindings through [appComponent].
 */
class FragmentComponentImpl(
    @JvmField val appComponent: AppComponent,
    @JvmField val activityComponent: ActivityComponentImpl,
    @JvmField val fragment: Fragment
) : FragmentComponent, GeneratedComponent, FavoritesInjector, ComponentFactory,
    DefaultViewModelFactories.FragmentEntryPoint {

    /** What `by viewModels()` in an injected fragment reaches through Hilt's default factory. */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        activityComponent.hiltInternalFactoryFactory

    class Builder(private val activityComponent: ActivityComponentImpl) : FragmentComponentBuilder {
        private var fragment: Fragment? = null

        override fun fragment(fragment: Fragment): FragmentComponentBuilder {
            this.fragment = fragment
            return this
        }

        override fun build(): FragmentComponentImpl =
            FragmentComponentImpl(activityComponent.appComponent, activityComponent, checkNotNull(fragment))
    }

    companion object {
        /**
         * The favourites screen's tabs, keyed by type. The news favourites are the only tab that a
         * file holds, so FavoritesFragment hides its tab strip.
         */
        @JvmStatic
        fun newTabFactory(): Map<TabType, Fragment> = mapOf(TabType.News to NewsFavoriteFragment())
    }
}
