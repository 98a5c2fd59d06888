/*
 * Shows a full-screen ad once through AdDisplayPresenter and reports the outcome to
 * AdShowCallback. Before presenting, show may emit a start event. When a flag enables it, show
 * refuses to present while the app is in the background and may send a policy report. The shown
 * flag blocks a second presentation, and destroy also tears down the ad host.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.ads.zzdmx;

public final class InterstitialAdManager extends AdControllerBase {

    public final AdWebViewHost ad;
    public boolean shown = false;
    public final AdDisplayPresenter presenter;
    public final MapBuilder analytics;
    public final AdShowCallback callback;
    public final Context context;
    public final int adType;
    public final AdEventListener listener;
    /**
     * Read once in the constructor, so a later change to that flag doesn't affect this instance;
     * the background flags in show are read on every call.
     */
    public final boolean analyticsEnabled;

    public InterstitialAdManager(ColumnMappers columnMappers, Context context, AdWebViewHost adWebViewHost, int i, AdEventListener adEventListener, AdDisplayPresenter adDisplayPresenter, MapBuilder mapBuilder, AdShowCallback adShowCallback) {
        super(columnMappers);
        this.ad = adWebViewHost;
        this.context = context;
        this.adType = i;
        this.listener = adEventListener;
        this.presenter = adDisplayPresenter;
        this.analytics = mapBuilder;
        this.callback = adShowCallback;
        FlagDefinition showEventsFlag = AdFlags.SHOW_EVENTS_ENABLED;
        this.analyticsEnabled = ((Boolean) FlagRegistry.INSTANCE.store.read(showEventsFlag)).booleanValue();
    }

    @Override
    public final void destroy() {
        // The parent is destroyed first, and ad is checked for null before its own destroy.
        super.destroy();
        AdWebViewHost adWebViewHost = this.ad;
        if (adWebViewHost != null) {
            adWebViewHost.destroy();
        }
    }

    public final void show(Activity activity, boolean isLoading) {
        Context activityContext;
        // Falls back to the context given at construction when no activity is passed.
        if (activity != null) {
            activityContext = activity;
        } else {
            activityContext = this.context;
        }
        EventDispatcher analytics = this.analytics;
        if (this.analyticsEnabled) {
            analytics.dispatch(ShowStartedEvent.INSTANCE);
        }
        FlagDefinition backgroundCheckFlag = AdFlags.BACKGROUND_CHECK_ENABLED;
        FlagRegistry flagRegistry = FlagRegistry.INSTANCE;
        if (((Boolean) flagRegistry.store.read(backgroundCheckFlag)).booleanValue()) {
            ComponentRegistry componentRegistry = ComponentRegistry.INSTANCE;
            AppStateChecker appStateChecker = componentRegistry.appState;
            // In the background the callback gets onBlocked and show returns without presenting,
            // whether or not a report is sent.
            if (AppStateChecker.isInBackground(activityContext)) {
                AdLog.warn("Interstitials that show when your app is in the background are a violation of AdMob policies and may lead to blocked ad serving. To learn more, visit  https://googlemobileadssdk.page.link/admob-interstitial-policies");
                AdShowCallback adShowCallback = this.callback;
                adShowCallback.onBlocked();
                FlagDefinition backgroundReportFlag = AdFlags.BACKGROUND_REPORT_ENABLED;
                if (((Boolean) flagRegistry.store.read(backgroundReportFlag)).booleanValue()) {
                    // The report is built from the application context and the background looper
                    // supplied by the component registry.
                    PolicyViolationReport report = new PolicyViolationReport(activityContext.getApplicationContext(), componentRegistry.threading.backgroundLooper());
                    report.send(((AdResponseInfo) adConfig.details.response).adUnitId);
                    return;
                }
                return;
            }
        }
        if (this.shown) {
            AdLog.warn("App open interstitial ad is already visible.");
            // A show after a successful one only sends onError an error built from code 10, and
            // presenting is skipped.
            this.callback.onError(AdErrors.create(10, null, null));
        }
        if (!this.shown) {
            try {
                this.presenter.present(isLoading, activityContext, this.callback);
                if (this.analyticsEnabled) {
                    analytics.dispatch(ShowCompletedEvent.INSTANCE);
                }
                // shown is set only after present returns, so a zzdmx failure leaves it false and
                // a later show can try again.
                this.shown = true;
            } catch (zzdmx e) {
                this.callback.onShowFailed(e);
                return;
            }
        }
    }
}
