package unnamed;

import android.app.Activity;

import com.telsanex.avengers.category.CategoryViewModel;
import com.telsanex.avengers.kiosk.ui.downloaded.DownloadedMagViewModel;
import com.telsanex.avengers.kiosk.ui.favorites.FavoriteMagViewModel;
import com.telsanex.avengers.kiosk.ui.purchased.PurchasedMagViewModel;
import com.telsanex.avengers.kiosk.ui.userlist.UserListViewModel;
import com.telsanex.avengers.news.list.favorites.NewsFavoriteViewModel;
import com.telsanex.avengers.subscription.ui.SubscriptionsViewModel;
import com.telsanex.avengers.ui.account.AccountViewModel;
import com.telsanex.avengers.ui.splash.SplashViewModel;
import com.telsanex.bliss.billing.InAppHelper;
import com.telsanex.bliss.billing.subscription.purchasely.PurchaselyViewModel;
import com.telsanex.bliss.helpers.IssueHelper;
import com.telsanex.bliss.subscription.viewmodel.SubscribeViewModel;
import com.telsanex.bliss.ui.all.pager.pms.AllPMSViewModel;
import com.telsanex.bliss.ui.devices.DevicesViewModel;
import com.telsanex.bliss.ui.magazine.IssueStateManager;

/**
 * Creates the instance selected by {@code id} and {@code index}.
 */
public final class ViewModelFactory6 implements Provider3 {
    public final int id;
    public final AppComponent component;
    public final ComponentScope scope;
    public final int index;

    public ViewModelFactory6(AppComponent component, ComponentScope scope, int index, int id) {
        this.id = id;
        this.component = component;
        this.scope = scope;
        this.index = index;
    }

    @Override
    public final Object get() {
        // Any id other than 0 takes the view-model branch, and index then picks the class.
        int id = this.id;
        ComponentScope scope = this.scope;
        int index = this.index;
        AppComponent component = this.component;
        switch (id) {
            case 0: {
                Object instance;
                // For id 0, index 0 returns a wrapper around this factory and index 1 builds an
                // IssueStateManager; any other index throws AssertionError.
                if (index != 0) {
                    if (index != 1) {
                        throw new AssertionError(index);
                    }
                    // Index 1 needs scope to be an ActivityComponent, or the cast throws
                    // ClassCastException.
                    ActivityComponent activityComponent = (ActivityComponent) scope;
                    Activity activity = activityComponent.activity;
                    IssueRepository issueRepository = (IssueRepository) component.issueRepositoryProvider.get();
                    IssueHelper issueHelper = (IssueHelper) component.offlineMediaHelperProvider.get();
                    ActivityDependency dependency = activityComponent.activityDependency();
                    Activity activity2 = activityComponent.activity;
                    // Unlike the first dependency, this one is built anew on every call rather
                    // than taken from the component.
                    ActivityDependency dependency2 = new ActivityDependency(activity2, 21);
                    BookmarkRepository bookmarkRepository = (BookmarkRepository) component.bookmarkRepositoryProvider.get();
                    instance = new IssueStateManager(activity, issueRepository, issueHelper, dependency, dependency2, bookmarkRepository);
                } else {
                    instance = new ProviderWrapper(this);
                }
                return instance;
            }
            default: {
                ViewModelBase viewModel;
                // Indexes 0 to 12 each map to one view model, and whatever builds these factories
                // must use the same numbering. Any other index throws AssertionError.
                switch (index) {
                    case 0:
                        viewModel = new AccountViewModel((AccountHelper) component.reminderRepositoryProvider.get());
                        break;
                    case 1:
                        viewModel = new AllPMSViewModel((BookmarkRepository) component.bookmarkRepositoryProvider.get(), (AccountReceiptSender) component.accountInjector.get());
                        break;
                    case 2:
                        viewModel = new CategoryViewModel((CategorySource) component.categoryRepositoryProvider.get(), (ConnectionChecker) component.connectionCheckerProvider.get());
                        break;
                    case 3:
                        // A new AppDispatchers is made for every view model that takes one.
                        viewModel = new DevicesViewModel((AccountHelper) component.reminderRepositoryProvider.get(), (ApiService) component.apiServiceProvider.get(), new AppDispatchers(), (ConnectionChecker) component.connectionCheckerProvider.get());
                        break;
                    case 4:
                        viewModel = new DownloadedMagViewModel((DataService) component.searchStateRepositoryProvider.get(), (IssueHelper) component.offlineMediaHelperProvider.get());
                        break;
                    case 5:
                        viewModel = new FavoriteMagViewModel((DataService) component.searchStateRepositoryProvider.get());
                        break;
                    case 6:
                        viewModel = new NewsFavoriteViewModel((CommentApi) component.settingsRepositoryProvider.get());
                        break;
                    case 7:
                        viewModel = new PurchasedMagViewModel((InAppHelper) component.inAppDataServiceProvider.get(), (DataService) component.searchStateRepositoryProvider.get(), (IssueHelper) component.offlineMediaHelperProvider.get());
                        break;
                    case 8:
                        viewModel = new PurchaselyViewModel();
                        break;
                    case 9:
                        // newSubscriptionChecker is called on each creation, as it also is for
                        // index 10.
                        viewModel = new SplashViewModel((AdsInitializerContract) component.adsInitializerProvider.get(), AppComponent.newSubscriptionChecker(component), (BrandSetup) component.appLifecycleObserverProvider.get());
                        break;
                    case 10:
                        viewModel = new SubscribeViewModel(AppComponent.newSubscriptionChecker(component));
                        break;
                    case 11:
                        // Index 11 needs scope to be a ViewModelComponent. Its subscription
                        // repository comes from that scope's singleton component, not from
                        // component.
                        viewModel = new SubscriptionsViewModel((ApiService) component.apiServiceProvider.get(), (InAppHelper) component.inAppDataServiceProvider.get(), new AppDispatchers(), (ConnectionChecker) component.connectionCheckerProvider.get(), (SubscriptionProvider) component.subscriptionProvider.get(), new PeriodicRefresher((SubscriptionRepository) ((ViewModelComponent) scope).singletonComponent.subscriptionRepositoryProvider.get()));
                        break;
                    case 12:
                        viewModel = new UserListViewModel((BookmarkRepository) component.bookmarkRepositoryProvider.get());
                        break;
                    default:
                        throw new AssertionError(index);
                }
                return viewModel;
            }
        }
    }
}
