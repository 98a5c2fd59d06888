package unnamed;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.app.Activity;

import com.telsanex.avengers.ui.main.MainActivityImpl;
import com.telsanex.bliss.ui.reader.ReaderActivity;
import com.telsanex.kiosque.tvgrandeschaines.R;

public abstract class GeneratedInjectableActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager {
   public volatile ActivityComponentManager componentManager;
   public final int variant;
   public final Object componentLock;
   public boolean injected;

   public GeneratedInjectableActivity(int variant) {
      this.variant = variant;
      this.componentLock = new Object();
      this.injected = false;
      if(variant != 1) {
         this.addOnContextAvailableListener(new ContextAvailableCallback(this, 5));
         return;
      }
      this.addOnContextAvailableListener(new ContextAvailableCallback(this, 7));
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   public final ActivityComponentManager getComponentManager() {
      if(this.componentManager == null) {
         Object lock = this.componentLock;
         synchronized(lock) {
            if(this.componentManager == null) {
               this.componentManager = new ActivityComponentManager((Activity)this);
            }
         }
      }
      return this.componentManager;
   }

   @Override
   public final ViewModelFactory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final void inject() {
      switch(this.variant) {
         case 0: {
            if(!this.injected) {
               this.injected = true;
               MainActivityInjector injector = (MainActivityInjector)this.generatedComponent();
               MainActivityImpl mainActivity = (MainActivityImpl)this;
               AppComponent appComponent = ((ActivityComponentImpl)injector).appComponent;
               mainActivity.appScope = (AppScope)appComponent.appScopeProvider.get();
               appComponent.kioskModule.getClass();
               Integer kioskId = R.id.navigation_kiosk;
               appComponent.categoryModule.getClass();
               Integer categoryListId = R.id.categoryListFragment;
               appComponent.slideshowModule.getClass();
               Integer slideshowId = R.id.slideshowCategoriesListFragment;
               mainActivity.homeSectionId = ObservableFactory.of(3, new Integer[]{kioskId, categoryListId, slideshowId});
               mainActivity.accountHelper = (AccountHelper)appComponent.accountHelperProvider.get();
               mainActivity.postCreateActions = (PostCreateActions)appComponent.postCreateActionsProvider.get();
               mainActivity.activityResultContract = AppComponent.buildResultContract(appComponent);
               mainActivity.unusedHelper = HelperDefaults.INSTANCE;
               mainActivity.pushHelper = (CookieStore)appComponent.cookieStoreProvider.get();
               mainActivity.consentReader = (ConsentReader)appComponent.consentReaderProvider.get();
            }
            return;
         }
         default: {
            if(!this.injected) {
               this.injected = true;
               ReaderActivityInjector injector = (ReaderActivityInjector)this.generatedComponent();
               ReaderActivity readerActivity = (ReaderActivity)this;
               ActivityComponentImpl component = (ActivityComponentImpl)injector;
               AppComponent appComponent = component.appComponent;
               readerActivity.appScope = (AppScope)appComponent.appScopeProvider.get();
               ReaderConfig readerConfig = (ReaderConfig)appComponent.readerConfigProvider.get();
               readerActivity.activityDelegate = component.activityDelegate();
               readerActivity.readerHelper = (ReaderHelper)component.readerHelperProvider.get();
            }
         }
      }
   }
}
