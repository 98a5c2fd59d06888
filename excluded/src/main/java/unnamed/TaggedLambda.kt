/*
 * Bundles many one-argument callbacks into one class: kind picks the behaviour and target holds
 * the object it acts on, cast to the type that kind expects, so a target of another type fails at
 * the cast. invoke sends kinds 4 to 25 to bindArguments, which binds SQL parameters from the
 * target query onto a prepared statement, and sends kind 26 plus any kind outside 0 to 28 to
 * applyState, which shows loading and errors on a screen. The remaining kinds navigate, move a
 * view, map a cursor row or hand a list to a fragment. Only kind 9 returns a value; every other
 * path returns Unit.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import com.telsanex.avengers.ui.account.AvengerLoginFragment
import com.telsanex.avengers.ui.main.MainActivityImpl
import com.telsanex.avengers.ui.splash.SplashActivity
import com.telsanex.avengers.ui.splash.SplashViewModel
import com.telsanex.bliss.ui.all.AllMags
import com.telsanex.bliss.ui.devices.DeviceListFragment
import com.telsanex.kiosque.tvgrandeschaines.R
import java.lang.ref.Reference
import kotlin.jvm.internal.Intrinsics
import tv.zenbetix.adsmanager.common.GenericAdInterstitial
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlPreparedStatement

class TaggedLambda(val kind: Int, val target: Any?) : AbstractLambda(1), (Any?) -> Any? {

    // Binds the captured query arguments onto the prepared statement.
    fun bindArguments(statement: SqlPreparedStatement) {
        // Indexes start at 0 and follow the order of the fields written in each branch, e.g. kind
        // 20 binds issueId at 0, key at 1 and sourceId as a long at 2.
        when (kind) {
            4, 5 -> {
                val flow = target as ArticleFlow;
                statement.bindString(0, flow.id);
                statement.bindString(1, flow.database);
            }
            // Binds one string per list element, each at its list position; an empty list binds
            // nothing and a non-String element fails at the cast.
            6, 8, 14 -> {
                ((target as SqlSelectQuery).arguments as Collection<*>).forEachIndexed { index, argument ->
                    statement.bindString(index, argument as String);
                }
            }
            // Here arguments holds a single String, not a collection, so only index 0 is bound.
            7, 10 -> {
                statement.bindString(0, (target as SqlSelectQuery).arguments as String);
            }
            11 -> {
                statement.bindString(0, (target as SqlSelectQuery).arguments as String);
            }
            12, 18 -> {
                statement.bindString(0, (target as IssueQuery).identifier);
            }
            13, 23 -> {
                val query = target as IssueKeyQuery;
                statement.bindString(0, query.issueId);
                statement.bindString(1, query.key);
            }
            15, 16, 17 -> {
                statement.bindString(0, (target as IssueQuery).identifier);
            }
            21 -> {
                statement.bindLong(0, (target as IssueSelectQueryId).sourceId);
            }
            // These kinds mix types: a string at index 0, then the long sourceId at 1.
            19, 22, 24 -> {
                val t = target as IssueSelectQuery;
                statement.bindString(0, t.argument);
                statement.bindLong(1, t.sourceId);
            }
            20 -> {
                val t4 = target as IssueSelectQueryPair;
                statement.bindString(0, t4.issueId);
                statement.bindString(1, t4.key);
                statement.bindLong(2, t4.sourceId);
            }
            else -> {
                // From invoke only kind 25 lands here, binding its String arguments at index 0.
                statement.bindString(0, (target as SqlSelectQuery).arguments as String);
            }
        }
    }

    // Reflects the loading and error flags of the state on the screen.
    fun applyState(state: ViewEventState) {
        // Kind 26 shows progress only while the state is a ViewEventRefresh; every other kind
        // treats target as a DeviceListFragment.
        when (kind) {
            26 -> {
                (target as AllMags.Screen).setProgressVisible(state is ViewEventRefresh);
            }
            else -> {
                if (state.isLoading) {
                    val fragment: BaseBindingFragment<*> = target as DeviceListFragment;
                    (fragment.binding!! as FragmentDeviceListBinding).progressProfileDevices.show();
                } else {
                    val fragment: BaseBindingFragment<*> = target as DeviceListFragment;
                    (fragment.binding!! as FragmentDeviceListBinding).progressProfileDevices.hide();
                }
                // Error is checked apart from loading, so for the same state the progress can be
                // hidden and the error message still shown.
                if (state.isError) {
                    val fragment: BaseBindingFragment<*> = target as DeviceListFragment;
                    val snackbarHost = fragment.getSnackbarHost();
                    // With no snackbar host the error is not reported.
                    if (snackbarHost != null) {
                        val snackbar = MessageSnackbar.make((fragment.binding!! as FragmentDeviceListBinding).root, R.string.devices_error, 0);
                        snackbarHost.show(snackbar, false);
                    }
                }
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Opens the slideshow screen for the clicked item; requireContext throws if the
            // fragment is not attached.
            0 -> {
                val item = p1 as SlideShowLite;
                val fragment = target as SlideshowListFragment;
                val context = fragment.requireContext();
                fragment.startActivity(SlideshowActivityKt.newIntent(context, item.id, null, null, 0));
            }
            1 -> {
                // A null flag throws through !!; false does nothing and true navigates to the
                // profile screen.
                if ((p1 as Boolean?)!!) {
                    val options = NavigationOptions(false, false, R.id.graph_account, true, false, -1, -1, -1, -1);
                    NavigationExtensions.findNavController(target as AvengerLoginFragment)
                            .navigate(R.id.navigation_profile, null, options);
                }
            }
            2 -> {
                val state = p1 as SplashState?;
                // A null state maps to -1, which matches no branch below, so nothing happens.
                val mapped = if (state == null) -1 else SplashStateMappings.`$EnumSwitchMapping$0`[state.ordinal];
                when (mapped) {
                    1, 2, 3 -> {
                        val activity = target as SplashActivity;
                        // Coming from background skips starting the main screen; the activity is
                        // finished either way.
                        if (!activity.getIntent().getBooleanExtra("is_from_background", false)) {
                            // The referrer is used only when the intent has no data; the data is
                            // then cleared from the splash intent and passed on as the main
                            // intent's referrer extra.
                            val data: Uri? = activity.getIntent().getData() ?: ReferrerCompat.getReferrer(activity);
                            activity.getIntent().setData(null);
                            val navHelper = activity.navigator;
                            // Throws when navigator is not set, before the main activity is
                            // started.
                            if (navHelper == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("navigationHelper");
                            }
                            val intent = Intent(activity, MainActivityImpl::class.java);
                            if (data != null) {
                                intent.putExtra("android.intent.extra.REFERRER", data);
                            }
                            activity.startActivity(intent);
                        }
                        activity.finish();
                    }
                    4 -> {
                        val activity = target as SplashActivity;
                        val viewModel = activity.viewModelLazy.value as SplashViewModel;
                        val adsHolder = viewModel.adsHolder as AdsManagerHolder;
                        val adsManager = adsHolder.getAdsManager();
                        if (adsManager != null) {
                            val controller = adsManager.interstitialController;
                            val reference: Reference<*>? = controller.interstitialRef;
                            if (reference != null) {
                                // The reference may already be cleared, in which case get returns
                                // null and no interstitial is shown.
                                var interstitial = reference.get() as GenericAdInterstitial?;
                                if (interstitial != null) {
                                    // Only show an interstitial that belongs to this activity's lifecycle.
                                    if (interstitial.lifecycle != activity.getLifecycle()) {
                                        interstitial = null;
                                    }
                                    if (interstitial != null) {
                                        InterstitialController.show(activity, interstitial, null);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            3 -> {
                // The view is first detached from any ViewGroup parent, since Android rejects
                // adding a view that already has one.
                val view = p1 as View?;
                val parent: ViewParent? = view?.getParent();
                (parent as? ViewGroup)?.removeView(view);
                (target as FrameLayout).addView(view);
            }
            9 -> {
                // Maps one row by passing its seven columns in order; columns 0, 4 and 5 must be
                // non-null or !! throws, so a row with a null at column 4 fails.
                val cursor = p1 as SqlCursor;
                @Suppress("UNCHECKED_CAST")
                val mapper = target as Function7<String, String?, String?, String?, Long, Boolean, String?, Any?>;
                return mapper(cursor.getString(0)!!, cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getLong(4)!!, cursor.getBoolean(5)!!, cursor.getString(6));
            }
            4, 5, 6, 7, 8, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25 -> {
                bindArguments(p1 as SqlPreparedStatement);
            }
            26 -> {
                applyState(p1 as ViewEventState);
            }
            // kind alone picks the fragment type, 27 a ContentList and 28 an ArticleFragment; a
            // null list throws through !!.
            28, 27 -> {
                val list = p1 as List<*>?;
                if (kind == 27) {
                    val fragment: ListFragmentBase = target as ContentList;
                    fragment.showItems(list!!);
                } else {
                    val fragment: ListFragmentBase = target as ArticleFragment;
                    fragment.showItems(list!!);
                }
            }
            else -> {
                // Kinds outside 0 to 28 reach here and are handled as the device list state.
                applyState(p1 as ViewEventState);
            }
        }
        return Unit;
    }
}
