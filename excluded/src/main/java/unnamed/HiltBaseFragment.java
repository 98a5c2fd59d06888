package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.telsanex.avengers.ui.favorites.FavoritesFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

public abstract class HiltBaseFragment<T extends androidx.viewbinding.ViewBinding> extends BaseBindingFragment<T> implements dagger.hilt.internal.GeneratedComponentManager {
    public FragmentContextWrapper hiltManager;
    public boolean contextInjected;
    public volatile FragmentComponentHolder componentManager;
    public final Object componentLock;
    public boolean injectionDone;
    
    public HiltBaseFragment() {
        this.componentLock = new Object();
        this.injectionDone = false;
    }
    
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentHolder(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
    
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final FragmentContextWrapper hiltManager = this.hiltManager;
        AdsSdk.checkState(hiltManager == null || FragmentComponentHolder.findActivity(hiltManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        this.injectFragment();
    }
    
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        this.ensureContextWrapper();
        return this.hiltManager;
    }
    
    @Override
    public final ViewModelFactory getDefaultViewModelProviderFactory() {
        return ArraysUtil.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    public final void ensureContextWrapper() {
        if (this.hiltManager == null) {
            final Context context = super.getContext();
            this.hiltManager = new FragmentContextWrapper(context, this);
            this.contextInjected = ContextUtils.isContextFixDisabled(super.getContext());
        }
    }
    
    public final void injectFragment() {
        if (!this.injectionDone) {
            this.injectionDone = true;
            final FavoritesInjector injector = (FavoritesInjector)this.generatedComponent();
            final FavoritesFragment fragment = (FavoritesFragment)this;
            fragment.repository = (ContentRepository)((FragmentComponentImpl)injector).appComponent.downloadQueueProvider.get();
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
        return layoutInflater.cloneInContext(new FragmentContextWrapper(layoutInflater, this));
    }
}
