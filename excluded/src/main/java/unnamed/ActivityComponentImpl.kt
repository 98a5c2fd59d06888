package unnamed

import android.app.Activity
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.internal.GeneratedComponent

/**
 * The component of one injected activity; GeneratedInjectableActivity.inject() reads the
 * singleton bindings through [appComponent].
 */
class ActivityComponentImpl(
    @JvmField val appComponent: AppComponent,
    @JvmField val retainedComponent: ActivityRetainedComponentImpl,
    @JvmField val activity: Activity
) : ActivityComponent, GeneratedComponent, MainActivityInjector, ReaderActivityInjector, SplashActivityInjector
