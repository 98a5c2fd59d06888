package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.telsanex.avengers.kiosk.ui.all.AllMagsFragment;

public abstract class HiltBaseFragment2<T extends androidx.viewbinding.ViewBinding> extends BaseBindingFragment<T>
        implements dagger.hilt.internal.GeneratedComponentManager {



    public dagger.hilt.android.internal.managers.a contextWrapper;
    public boolean contextInitialized;
    public volatile ComponentSupplier generatedComponent;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = new ComponentSupplier(this);
                }
            }
        }
        return generatedComponent.componentManager();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        ensureContextManager();
        return contextWrapper;
    }

    @Override
    public final ViewModelFactory getDefaultViewModelProviderFactory() {

        ViewModelFactory delegate = super.getDefaultViewModelProviderFactory();

        return ArraysUtil.wrapFactory(this, delegate);
    }

    public final void ensureContextManager() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = new dagger.hilt.android.internal.managers.a(context, this);
            contextInitialized = ContextUtils.hasContext(super.getContext());
        }
    }

    public final void injectMembers() {
        if (!injected) {
            injected = true;
            ComponentFactory factory = (ComponentFactory) generatedComponent();
            AllMagsFragment fragment = (AllMagsFragment) this;
            AppComponent component = (AppComponent) factory;
            fragment.analyticsTracker = (AnalyticsTracker) component.trackingProvider.get();
            fragment.presenter = (AllMagsPresenter) component.allMagsPresenter.get();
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
        return inflater.cloneInContext(new dagger.hilt.android.internal.managers.a(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.a componentContext = this.contextWrapper;
        AdsSdk.checkState(componentContext == null || ComponentSupplier.unwrapActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextManager();
        injectMembers();
    }
}
