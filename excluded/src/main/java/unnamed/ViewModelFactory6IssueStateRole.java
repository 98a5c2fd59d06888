/*
 * Builds, for id 0, one of two objects chosen by index: a ProviderWrapper around the factory, or
 * an IssueStateManager assembled from the activity scope and the app component's providers. Each
 * call with index 1 yields a new manager.
 */
package unnamed;

import android.app.Activity;

import dagger.hilt.internal.GeneratedComponent;

import com.telsanex.bliss.helpers.IssueHelper;
import com.telsanex.bliss.ui.magazine.IssueStateManager;

/**
 * ViewModelFactory6's id 0, moved out line for line: no file builds a ViewModelFactory6 with id 0
 * (ViewModelComponent builds id 1, the view models). It names ActivityDependency and
 * ProviderWrapper, in no file.
 */
final class ViewModelFactory6IssueStateRole {
    /**
     * Only id 0 with index 0 or 1 returns a value; any other id or index throws AssertionError
     * carrying that value.
     */
    static Object get(ViewModelFactory6 factory, AppComponent component, GeneratedComponent scope, int index, int id) {
        switch (id) {
            case 0: {
                Object instance;
                if (index != 0) {
                    if (index != 1) {
                        throw new AssertionError(index);
                    }
                    // Index 1 needs scope to be an ActivityComponentImpl; another scope fails this
                    // cast with ClassCastException before anything is built.
                    ActivityComponentImpl activityComponent = (ActivityComponentImpl) scope;
                    Activity activity = activityComponent.activity;
                    AppScope appScope = (AppScope) component.trackingProvider.get();
                    IssueHelper issueHelper = (IssueHelper) component.thumbnailProvider.get();
                    ActivityDependency dependency = activityComponent.activityDependency();
                    Activity activity2 = activityComponent.activity;
                    // Unlike the dependency the component returns just above, this one is made new
                    // on each call from the same activity.
                    ActivityDependency dependency2 = new ActivityDependency(activity2, 21);
                    MagazineRepository2 magazineRepository = (MagazineRepository2) component.issueCache.get();
                    instance = new IssueStateManager(activity, appScope, issueHelper, dependency, dependency2, magazineRepository);
                } else {
                    // Index 0 reads neither the scope nor the component; it only wraps the
                    // factory.
                    instance = new ProviderWrapper(factory);
                }
                return instance;
            }
            default:
                throw new AssertionError(id);
        }
    }
}
