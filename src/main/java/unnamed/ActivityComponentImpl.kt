package unnamed

import android.app.Activity
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent

/**
 * The component of one injected activity; GeneratedInjectableActivity.inject() reads the
 * singleton bindings through [appComponent].
 */
class ActivityComponentImpl(
    @JvmField val appComponent: AppComponent,
    @JvmField val retainedComponent: ActivityRetainedComponentImpl,
    @JvmField val activity: Activity
) : ActivityComponent, GeneratedComponent, MainActivityInjector, ReaderActivityInjector, SplashActivityInjector,
    DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    IssueFactory, ScopedGraph, ActivityGraph {

    /** What ViewModelFactory5 kind 6 builds the reader's IssueViewModel from: this activity's graph. */
    override val scopedGraph: ScopedGraph get() = this
    override val appGraph: AppGraph get() = appComponent
    override val activityGraph: Any? get() = this
    override val issueLoader: ReaderTrackerFactory
        get() = ReaderTrackerFactory(activity, appComponent.clientProvider.get() as ClientInfo,
            appComponent.connectivityProvider.get() as ReaderEventQueue)

    /** What `by viewModels()` in an injected activity reaches through Hilt's default factory. */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            ViewModelComponent.viewModelKeys(),
            ViewModelComponent.Builder(appComponent)
        )

    /** What Hilt's FragmentComponentManager asks the host activity for, to build an injected fragment's component. */
    override fun fragmentComponentBuilder(): FragmentComponentBuilder = FragmentComponentImpl.Builder(this)
}
