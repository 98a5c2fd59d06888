/*
 * Builds the per-activity component chain: Hilt gives a RetainedBuilder a SavedStateHandleHolder,
 * its build makes the retained component, and that component's activityComponentBuilder returns a
 * Builder that takes the activity and makes an ActivityComponentImpl sharing this component's
 * appComponent. Each builder needs its input set before build, or checkNotNull throws an
 * IllegalStateException. The retained component keeps one lifecycle object for its whole life.
 */
package unnamed

import android.app.Activity
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent

/**
 * The component that outlives configuration changes of one activity (kept by Hilt's
 * ActivityRetainedComponentManager in a ViewModel); it builds that activity's [ActivityComponentImpl].
 */
class ActivityRetainedComponentImpl(
    @JvmField val appComponent: AppComponent,
    @JvmField val savedStateHandleHolder: SavedStateHandleHolder
) : ActivityRetainedComponent, GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint, RetainedGraph {

    /**
     * Made once per retained component, so every call of getActivityRetainedLifecycle returns the
     * same object.
     */
    private val lifecycle = RetainedLifecycleImpl()

    override val appGraph: AppGraph get() = appComponent

    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle

    override fun activityComponentBuilder(): ActivityComponentBuilder = Builder(this)

    class Builder(private val retainedComponent: ActivityRetainedComponentImpl) : ActivityComponentBuilder {
        private var activity: Activity? = null

        override fun activity(activity: Activity): ActivityComponentBuilder {
            this.activity = activity
            return this
        }

        // activity must have been called first, else checkNotNull throws an IllegalStateException;
        // each build makes a new component that shares the retained component's app component.
        override fun build(): ActivityComponentImpl =
            ActivityComponentImpl(retainedComponent.appComponent, retainedComponent, checkNotNull(activity))
    }

    /** What AppComponent hands to Hilt's ActivityRetainedComponentManager for each new activity. */
    class RetainedBuilder(private val appComponent: AppComponent) : ActivityRetainedComponentBuilder {
        private var holder: SavedStateHandleHolder? = null

        override fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder): ActivityRetainedComponentBuilder {
            holder = savedStateHandleHolder
            return this
        }

        /**
         * Fails with an IllegalStateException unless savedStateHandleHolder was called before; the
         * holder is passed on as given.
         */
        override fun build(): ActivityRetainedComponentImpl =
            ActivityRetainedComponentImpl(appComponent, checkNotNull(holder))
    }
}
