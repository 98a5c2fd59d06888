/*
 * Base activity for several screens that fills their injected fields from a lazily created
 * component. The constructor's variant selects both the context-available callback registered and
 * which branch of inject runs. Each branch casts this activity to one concrete screen class, so
 * the variant must match the subclass. The component manager is created once under componentLock
 * and shared by generatedComponent and inject. The static inject overloads fill other screens'
 * fields straight from an AppComponent.
 */
package unnamed;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.app.Activity;
import androidx.lifecycle.ViewModelProvider;
import com.google.common.collect.ImmutableSet;
import com.telsanex.avengers.helpers.MainCreateActionsImpl;
import com.telsanex.avengers.news.detail.NewsDetailActivity;
import com.telsanex.avengers.subscription.ui.SubscriptionActivity;
import com.telsanex.avengers.ui.RoutingActivity;
import com.telsanex.avengers.ui.splash.SplashActivity;

import com.telsanex.avengers.ui.main.MainActivityImpl;
import com.telsanex.bliss.ui.reader.ReaderActivity;
import com.telsanex.kiosque.tvgrandeschaines.R;

public abstract class GeneratedInjectableActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager {
   /**
    * Volatile, so the unlocked null check in getComponentManager sees a manager fully published by
    * another thread.
    */
   public volatile ActivityComponentManager componentManager;
   public final int variant;
   public final Object componentLock;
   public boolean injected;

   public GeneratedInjectableActivity(int variant) {
      this.variant = variant;
      this.componentLock = new Object();
      this.injected = false;
      // Variant 1 registers callback code 7; every other variant registers code 5.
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
      // Double-checked locking: the first check skips the lock once the manager exists. The second
      // stops two threads that both saw null from creating two managers.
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
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's activity factory wraps the default factory from the superclass.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final void inject() {
      // Variant 0 fills a MainActivityImpl, 2 a SplashActivity, and any other value, including 1,
      // a ReaderActivity. A mismatched subclass fails with ClassCastException at the cast.
      switch(this.variant) {
         case 0: {
            // The injected flag makes each branch run at most once, so later calls leave the
            // fields as first set.
            if(!this.injected) {
               this.injected = true;
               MainActivityInjector injector = (MainActivityInjector)this.generatedComponent();
               MainActivityImpl mainActivity = (MainActivityImpl)this;
               AppComponent appComponent = ((ActivityComponentImpl)injector).appComponent;
               mainActivity.appScope = (AnalyticsTracker)appComponent.trackingProvider.get();
               Integer kioskId = R.id.navigation_kiosk;
               Integer categoryListId = R.id.categoryListFragment;
               Integer slideshowId = R.id.slideshowCategoriesListFragment;
               // Holds the three navigation ids for the kiosk, the category list and the slideshow
               // categories list.
               mainActivity.homeSectionId = ImmutableSet.of(kioskId, categoryListId, slideshowId);
               mainActivity.accountHelper = (AccountHelper)appComponent.storageProvider.get();
               mainActivity.postCreateActions = (MainCreateActionsImpl)appComponent.timerProvider.get();
               mainActivity.activityResult = AppComponent.buildResultContract(appComponent);
               mainActivity.unusedHelper = HelperDefaults.INSTANCE;
               mainActivity.pushHelper = new PushHelper();
               mainActivity.consentReader = (ConsentReader)appComponent.consentProvider.get();
            }
            return;
         }
         case 2: {
            if(!this.injected) {
               this.injected = true;
               SplashActivityInjector injector = (SplashActivityInjector)this.generatedComponent();
               SplashActivity splashActivity = (SplashActivity)this;
               AppComponent appComponent = ((ActivityComponentImpl)injector).appComponent;
               splashActivity.appScope = (AnalyticsTracker)appComponent.trackingProvider.get();
               // trackingProvider is read twice here, once for the field and once for the setter;
               // whether both reads return the same object is up to that provider.
               splashActivity.setTrackingHelper((AnalyticsTracker)appComponent.trackingProvider.get());
               splashActivity.setNavigator((NavigationHelper)appComponent.issuesListInitializer.get());
            }
            return;
         }
         default: {
            if(!this.injected) {
               this.injected = true;
               // This version's ReaderActivity declares two injected fields of its own, its view
               // model's factory and its bookmark's saver (no activityDelegate or readerHelper);
               // appScope is its base activity's.
               ReaderActivityInjector injector = (ReaderActivityInjector)this.generatedComponent();
               ReaderActivity readerActivity = (ReaderActivity)this;
               AppComponent appComponent = ((ActivityComponentImpl)injector).appComponent;
               readerActivity.appScope = (AnalyticsTracker)appComponent.trackingProvider.get();
               // The activity component itself serves as the reader's view model factory.
               readerActivity.viewModelFactory = (ActivityComponentImpl)injector;
               // A new saver is built on each injection around the value of issueCache.
               readerActivity.saveIssueBookmark = new IssueFavoriteSaver((MagazineRepository2)appComponent.issueCache.get());
            }
         }
      }
   }

   /** NewsDetailActivity's fields, filled as it gets its context, as its Hilt base does. */
   public static void inject(NewsDetailActivity activity, AppComponent appComponent) {
      activity.appScope = (AnalyticsTracker)appComponent.trackingProvider.get();
      activity.setBrandSetup((BrandSetup)appComponent.brandConfigProvider.get());
      activity.setNewsTracker((WitnessAnalyticsTracker)appComponent.trackingProvider.get());
      activity.setAccountHelper((AccountHelper)appComponent.storageProvider.get());
      activity.setAnalyticsTracker((AnalyticsTracker)appComponent.trackingProvider.get());
      activity.setActivityResult(AppComponent.buildResultContract(appComponent));
   }

   /** SubscriptionActivity's fields, filled as it gets its context, as its Hilt base does. */
   public static void inject(SubscriptionActivity activity, AppComponent appComponent) {
      activity.appScope = (AnalyticsTracker)appComponent.trackingProvider.get();
      // The purchase delegate comes from crashReporterProvider and the signup builder from
      // adProvider, as wired in the app component.
      activity.purchaselyHelper = (PlanPurchaseDelegate)appComponent.crashReporterProvider.get();
      activity.signupServiceBuilder = (AppInfoFactory)appComponent.adProvider.get();
      activity.accountHelper = (AccountHelper)appComponent.storageProvider.get();
      activity.activityResult = AppComponent.buildResultContract(appComponent);
   }

   /** RoutingActivity's fields, filled as it gets its context, as its Hilt base does. */
   public static void inject(RoutingActivity activity, AppComponent appComponent) {
      activity.appScope = (AnalyticsTracker)appComponent.trackingProvider.get();
      // Only two fields are set here: the base scope tracker and the navigation helper from
      // issuesListInitializer.
      activity.navigationHelper = (NavigationHelper)appComponent.issuesListInitializer.get();
   }
}
