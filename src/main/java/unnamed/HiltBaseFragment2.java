/*
 * Supplies the injection plumbing for a binding fragment: a lazily built component manager, a
 * context wrapper tied to that component, a view-model factory from the injection framework, and
 * one-time member injection into AllMagsFragment. onAttach creates the wrapper and injects, while
 * getContext and onGetLayoutInflater hand out wrapped contexts.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.telsanex.avengers.kiosk.ui.all.AllMagsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBaseFragment2<T extends androidx.viewbinding.ViewBinding> extends BaseBindingFragment<T>
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {



    public ContextWrapper contextWrapper;
    public boolean contextInitialized;
    public volatile FragmentComponentManager generatedComponent;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field builds the manager at most once, even when
        // threads race.
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponent.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null before the fragment has a host context, or after detach when the context
        // fix is enabled; otherwise it returns the component wrapper.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        ensureContextManager();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        ViewModelProvider.Factory delegate = super.getDefaultViewModelProviderFactory();

        return DefaultViewModelFactories.getFragmentFactory(this, delegate);
    }

    public final void ensureContextManager() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            // Records whether the context fix is disabled; getContext uses it to keep returning
            // the wrapper after super.getContext() becomes null.
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectMembers() {
        // The flag makes injection run once, even though both onAttach overloads call this.
        if (!injected) {
            injected = true;
            ComponentFactory factory = (ComponentFactory) generatedComponent();
            // The cast succeeds only when this instance is an AllMagsFragment; any other subclass
            // throws ClassCastException here.
            AllMagsFragment fragment = (AllMagsFragment) this;
            AppComponent component = ((FragmentComponentImpl) factory).appComponent;
            // This version's AllMagsFragment takes its tracker in its base's trackingHelper; no file
            // sets its presenter.
            fragment.setTrackingHelper((AnalyticsTracker) component.trackingProvider.get());
            fragment.brandTitleFactory = (FragmentComponentImpl) factory;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextManager();
        injectMembers();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive a wrapper around the inflater's context that is tied to this
        // fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.contextWrapper;
        // Throws IllegalStateException when an existing wrapper belongs to a different activity.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextManager();
        injectMembers();
    }
}
