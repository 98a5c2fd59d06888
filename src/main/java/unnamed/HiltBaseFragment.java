/*
 * Adds Hilt injection to a view-binding fragment: on attach it wraps the base context in a
 * component-aware wrapper and injects dependencies once, building the fragment component lazily on
 * first request. getContext and onGetLayoutInflater both hand out that wrapper, so lookups from
 * callers and inflated views reach the component. Injection casts the instance to
 * FavoritesFragment, so it only completes for that subclass.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.telsanex.avengers.ui.favorites.FavoritesFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBaseFragment<T extends androidx.viewbinding.ViewBinding> extends BaseBindingFragment<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public ContextWrapper hiltManager;
    public boolean contextInjected;
    /**
     * volatile so the double-checked creation in generatedComponent publishes the manager to other
     * threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public boolean injectionDone;
    
    public HiltBaseFragment() {
        this.componentLock = new Object();
        this.injectionDone = false;
    }
    
    @Override
    public final Object generatedComponent() {
        // The second null check inside componentLock keeps two threads from each creating a
        // manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
    
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper hiltManager = this.hiltManager;
        // On the first attach hiltManager is null and the check passes; a later attach to a
        // different activity makes checkState fail with this message.
        Preconditions.checkState(hiltManager == null || FragmentComponentManager.findActivity(hiltManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        this.injectFragment();
    }
    
    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and contextInjected is false; when the
        // flag marked the fix as disabled, the wrapper is still returned after the base context is
        // gone.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        this.ensureContextWrapper();
        return this.hiltManager;
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    public final void ensureContextWrapper() {
        // Created once; later calls keep the first wrapper and the flag value read alongside it.
        if (this.hiltManager == null) {
            final Context context = super.getContext();
            this.hiltManager = FragmentComponentManager.createContextWrapper(context, this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    public final void injectFragment() {
        // The flag is set before injecting, so both onAttach overloads and any reattach inject at
        // most once, even if the injection below throws.
        if (!this.injectionDone) {
            this.injectionDone = true;
            final FavoritesInjector injector = (FavoritesInjector)this.generatedComponent();
            final FavoritesFragment fragment = (FavoritesFragment)this;
            // This version's FavoritesFragment declares no repository; the field injected for it is
            // the screen tracker that its base reads.
            fragment.setTrackingHelper((AnalyticsTracker)((FragmentComponentImpl)injector).appComponent.trackingProvider.get());
            // Each injection gets a new tab factory from the static method rather than from the
            // component.
            fragment.tabFactory = FragmentComponentImpl.newTabFactory();
        }
    }
    
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        this.injectFragment();
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The clone is bound to a wrapper around the inflater, so views inflated through it see
        // the fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
