/*
 * Provider that builds one view model per get call from an index fixed at construction, taking
 * dependencies from the app component's providers. Each call constructs a new view model object,
 * while how widely its dependencies are shared depends on those providers. Index 11 also reaches
 * into the scope, cast to a view model component, for a repository. Any index outside 0 to 12 ends
 * in an AssertionError carrying the index.
 */
package unnamed;

import android.app.Activity;

import dagger.hilt.internal.GeneratedComponent;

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
public final class ViewModelFactory6 implements javax.inject.Provider {
    public final int id;
    public final AppComponent component;
    /**
     * Read only for index 11, which casts it to ViewModelComponent; a scope of any other type
     * throws ClassCastException there.
     */
    public final GeneratedComponent scope;
    /**
     * Position 0 to 12 in the view-model table in get, fixed for this provider.
     */
    public final int index;

    public ViewModelFactory6(AppComponent component, GeneratedComponent scope, int index, int id) {
        this.id = id;
        this.component = component;
        this.scope = scope;
        this.index = index;
    }

    @Override
    public final Object get() {
        // Any id other than 0 takes the view-model branch, and index then picks the class. Id 0,
        // which no file builds (ViewModelComponent builds id 1), is ViewModelFactory6IssueStateRole.
        int id = this.id;
        GeneratedComponent scope = this.scope;
        int index = this.index;
        AppComponent component = this.component;
        switch (id) {
            default: {
                androidx.lifecycle.ViewModel viewModel;
                switch (index) {
                    case 0:
                        viewModel = new AccountViewModel((AccountHelper) component.storageProvider.get());
                        break;
                    case 1:
                        viewModel = new AllPMSViewModel((MagazineRepository2) component.issueCache.get(), (AccountReceiptSender) component.weatherProvider.get());
                        break;
                    case 2:
                        viewModel = new CategoryViewModel((CategorySource) component.readerProvider2.get(), (ConnectionChecker) component.billingProvider.get());
                        break;
                    case 3:
                        // Index 3 gets its own new AppDispatchers object; index 11 also creates
                        // one.
                        viewModel = new DevicesViewModel((AccountHelper) component.storageProvider.get(), (ApiService) component.notificationProvider.get(), new AppDispatchers(), (ConnectionChecker) component.billingProvider.get());
                        break;
                    case 4:
                        viewModel = new DownloadedMagViewModel((DataService) component.eventProvider.get(), (IssueHelper) component.thumbnailProvider.get());
                        break;
                    case 5:
                        viewModel = new FavoriteMagViewModel((DataService) component.eventProvider.get());
                        break;
                    case 6:
                        viewModel = new NewsFavoriteViewModel((CommentApi) component.contentProvider.get());
                        break;
                    case 7:
                        viewModel = new PurchasedMagViewModel((InAppHelper) component.uiProvider.get(), (DataService) component.eventProvider.get(), (IssueHelper) component.thumbnailProvider.get());
                        break;
                    case 8:
                        viewModel = new PurchaselyViewModel();
                        break;
                    case 9:
                        // Indexes 9 and 10 call the static newSubscriptionChecker on each build
                        // instead of a component provider.
                        viewModel = new SplashViewModel((AdsInitializerContract) component.remoteConfigProvider.get(), AppComponent.newSubscriptionChecker(component), (BrandSetup) component.brandConfigProvider.get());
                        break;
                    case 10:
                        viewModel = new SubscribeViewModel(AppComponent.newSubscriptionChecker(component));
                        break;
                    case 11:
                        // Wraps the repository from the scope's singleton component in a new
                        // PeriodicRefresher, alongside five dependencies taken from the app
                        // component.
                        viewModel = new SubscriptionsViewModel((ApiService) component.notificationProvider.get(), (InAppHelper) component.uiProvider.get(), new AppDispatchers(), (ConnectionChecker) component.billingProvider.get(), (SubscriptionProvider) component.styleProvider.get(), new PeriodicRefresher((SubscriptionRepository) ((ViewModelComponent) scope).singletonComponent.retrofitProvider.get()));
                        break;
                    case 12:
                        viewModel = new UserListViewModel((MagazineRepository2) component.issueCache.get());
                        break;
                    default:
                        // The error message is the unknown index, for example 13.
                        throw new AssertionError(index);
                }
                return viewModel;
            }
        }
    }
}
