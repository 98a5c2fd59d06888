/*
 * Hosts the app's main screen: a toolbar and a bottom navigation bar wired to one navigation
 * controller, plus start-up work for accounts, push messaging and in-app updates. onCreate builds
 * the navigation setup, styles the bottom bar, handles any launch deep link, configures the update
 * helper and hands over to the injected create actions. Deep links that arrive later through
 * onNewIntent take the same path as the launch intent. A login proposal dialog is tracked in one
 * field, so its visibility survives recreation through the saved-state flag and it is dismissed on
 * destroy.
 */
package com.telsanex.avengers.ui.main

import unnamed.CombinedResultContract
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import com.batch.android.Batch
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.telsanex.avengers.helpers.MainCreateActionsImpl
import com.telsanex.common.core.playservices.InAppUpdateHelper
import com.telsanex.kiosque.tvgrandeschaines.R
import java.lang.ref.WeakReference
import unnamed.AccountHelper
import unnamed.BookmarkSyncManager
import unnamed.ServiceHolder
import unnamed.ActivityMainBinding
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResult
import unnamed.BottomNavDestinationListener
import androidx.viewbinding.ViewBinding
import unnamed.ConsentReader
import unnamed.ConsentStatus
import unnamed.ContainerLayoutListener
import unnamed.PushHelper
import unnamed.DispatchLambda2
import androidx.core.content.IntentCompat
import unnamed.GeneratedInjectableActivity
import unnamed.HostActivity
import unnamed.InAppUpdateListener
import androidx.navigation.ui.AppBarConfiguration
import unnamed.Logger
import unnamed.SessionState.LoggedInState
import unnamed.LoginDialog
import unnamed.resumedInAppUpdateCheck
import kotlinx.coroutines.launch
import unnamed.BottomNavItemClickListener
import unnamed.ViewUtils
import unnamed.MessageHost
import unnamed.MultiTypeHolder
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.firebase.crashlytics.FirebaseCrashlytics
import unnamed.ScreenExtension
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.snackbar.Snackbar
import unnamed.ThemeUtils
import androidx.navigation.ui.NavigationUI
import unnamed.AccountDataHolder
import unnamed.UnusedHelper
import androidx.viewbinding.ViewBindings
import android.view.View

class MainActivityImpl : GeneratedInjectableActivity(0), NavController.OnDestinationChangedListener, MessageHost, HostActivity {
    /**
     * Destination ids added to the fixed top-level set in onCreate, so the toolbar shows no up
     * arrow on them.
     */
    lateinit var homeSectionId: Set<@JvmSuppressWildcards Int>
    lateinit var accountHelper: AccountHelper
    lateinit var postCreateActions: MainCreateActionsImpl
    /**
     * Non-null only while a login proposal created here exists; it is read on save, replaced on
     * restore and cleared in onDestroy.
     */
    var proposeLoginDialog: LoginDialog? = null
    /**
     * Contract used in onCreate to register activityLauncher; it must be assigned before onCreate
     * runs.
     */
    lateinit var activityResult: ActivityResultContract<Intent, ActivityResult>
    override lateinit var activityLauncher: ActivityResultLauncher<Intent>
    lateinit var unusedHelper: UnusedHelper
    lateinit var pushHelper: PushHelper
    lateinit var consentReader: ConsentReader
    /**
     * Created with the activity itself and handed to InAppUpdateHelper as its listener in
     * onCreate.
     */
    val inAppUpdateListener = InAppUpdateListener(this)

    override fun getScreenExtension(): ScreenExtension? {
        return null
    }

    override fun showMessage(message: MultiTypeHolder, data: AccountDataHolder) {
        val root = (binding as ActivityMainBinding).root
        ViewUtils.showMessage(this, root, (binding as ActivityMainBinding).navView, message, data)
    }

    override fun showSnackbar(resId: Int) {
        // Duration 0 is Snackbar.LENGTH_LONG; the snackbar is then anchored like every other one
        // through the overload below.
        val snackbar = Snackbar.make((binding as ActivityMainBinding).root, resId, 0)
        showSnackbar(snackbar, true)
    }

    /**
     * Runs only between onStart and onStop, since the listener is added and removed there.
     */
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // The brand logo shows only when the destination has an empty label and is not login,
        // profile or mag; for example an unlabeled home section shows it, while the unlabeled
        // profile screen or any labeled screen hides it.
        if (TextUtils.isEmpty(destination.label)) {
            val id = destination.id
            if (id != R.id.navigation_login && id != R.id.navigation_profile && id != R.id.navigation_mag) {
                val brandLogo = (binding as ActivityMainBinding).brandLogoIV
                brandLogo.visibility = View.VISIBLE
                return
            }
        }
        val brandLogo = (binding as ActivityMainBinding).brandLogoIV
        brandLogo.visibility = View.GONE
    }

    override fun showSnackbar(snackbar: Snackbar, shouldIncreaseMargin: Boolean) {
        // Anchoring to the bottom bar keeps the snackbar from covering it.
        showAnchoredSnackbar(snackbar, (binding as ActivityMainBinding).navView, shouldIncreaseMargin)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Result launchers must be registered before the activity is started, so this happens
        // early in onCreate; the callback ignores the result.
        activityLauncher = registerForActivityResult(activityResult) { }
        // Only on a first creation, not after recreation, is a logged-in account marked as
        // requested.
        if (savedInstanceState == null) {
            if ((accountHelper as BookmarkSyncManager).isLoggedIn()) {
                (accountHelper as BookmarkSyncManager).accountFlow.markAccountAsRequested()
            }
        }
        // Login, profile and the user list are top-level destinations alongside the injected home
        // sections.
        val mutableSetC = mutableSetOf(*
                arrayOf(R.id.navigation_login,
                R.id.navigation_profile,
                R.id.userList))
        mutableSetC.addAll(homeSectionId)

        val fallbackAction: () -> Boolean = { onSupportNavigateUp() }
        val applicationMessageContext = AppBarConfiguration.Builder(mutableSetC)
        // No drawer layout is attached, so the navigation icon only ever acts as up.
        applicationMessageContext.setOpenableLayout(null)
        applicationMessageContext.setFallbackOnNavigateUpListener { fallbackAction() }
        val appBarConfiguration = applicationMessageContext.build()
        val navController = getNavController()

        if (navController != null) {
            val toolbar = (binding as ActivityMainBinding).toolbar
            NavigationUI.setupWithNavController(toolbar, navController, appBarConfiguration)
            toolbar.setNavigationOnClickListener { NavigationUI.navigateUp(navController, appBarConfiguration) }
            val navView = (binding as ActivityMainBinding).navView
            // Bottom bar selections navigate through the same controller the toolbar uses.
            navView.setOnItemSelectedListener { NavigationUI.onNavDestinationSelected(it, navController) }
            // The destination listener holds the bottom bar only weakly, so it does not keep the
            // view alive beyond the activity. Unlike this activity's own listener, it stays
            // registered for the controller's lifetime.
            val mWeakBottomNavNavigationView = WeakReference(navView)
            navController.addOnDestinationChangedListener(BottomNavDestinationListener(mWeakBottomNavNavigationView,
                    navController))
        }

        var activitymainbinding = binding as ActivityMainBinding
        // The bottom bar gets a shape drawable built from the top-rounded medium shape style and
        // filled with the theme's colorSurface.
        val shapeAppearanceModel = ShapeAppearanceModel.builder(this, R.style.Avengers_ShapeAppearance_Medium_Top, 0)
        val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel.build())
        shapeDrawable.setFillColor(ColorStateList.valueOf(ThemeUtils.resolveColor(
                R.attr.colorSurface, theme)))
        activitymainbinding.navView.background = shapeDrawable

        activitymainbinding = binding as ActivityMainBinding
        val onLayoutChangeListener = ContainerLayoutListener(this)
        activitymainbinding.container.addOnLayoutChangeListener(onLayoutChangeListener)

        val menu = (binding as ActivityMainBinding).navView.menu
        val size = menu.size()
        // Each menu item gets its own click listener bound to that item.
        for (i in 0 until size) {
            val item = menu.getItem(i)
            item.setOnMenuItemClickListener(BottomNavItemClickListener(this, item))
        }

        // The launch intent's deep link is handled here; later intents go through onNewIntent.
        handleDeepLink(intent)

        val inAppUpdateListener = this.inAppUpdateListener
        // All helper settings are assigned before the helper is added as a lifecycle observer.
        InAppUpdateHelper.appContext = applicationContext
        InAppUpdateHelper.refActivity = WeakReference(this)
        InAppUpdateHelper.listener = inAppUpdateListener
        // 259,200,000 ms is 3 days (3 × 86,400,000).
        InAppUpdateHelper.updateIntervalMs = 259_200_000L
        InAppUpdateHelper.maxRetries = 4
        InAppUpdateHelper.requestCode = 1458
        InAppUpdateHelper.debug = false
        lifecycle.addObserver(InAppUpdateHelper)

        lifecycle.coroutineScope.launch { resumedInAppUpdateCheck() }

        val mainCreateActionsImpl = postCreateActions as MainCreateActionsImpl
        lifecycle.addObserver(mainCreateActionsImpl)

        // Registered here for the same reason as activityLauncher: before the activity is started.
        mainCreateActionsImpl.resultLauncher = registerForActivityResult(CombinedResultContract(3)) { }
        // Only if do-not-disturb is on is it turned off, and at most one pending message is then
        // shown.
        if (Batch.Messaging.isDoNotDisturbEnabled()) {
            Batch.Messaging.setDoNotDisturbEnabled(false)
            if (Batch.Messaging.hasPendingMessage()) {
                val batchmessage = Batch.Messaging.popPendingMessage()
                if (batchmessage != null) {
                    Batch.Messaging.show(this, batchmessage)
                }
            }
        }

        // Stays null unless an active account exists whose state is LoggedInState with user info;
        // in that case the Batch identifier becomes that user's id, otherwise it is set to null.
        var accountId: String? = null
        val accountState = (mainCreateActionsImpl.accountHelper as BookmarkSyncManager).pmc as ServiceHolder
        val session = accountState.findActiveAccount()
        if (session != null) {
            val state = session.userState.value
            val loggedIn = if (state is LoggedInState) state else null
            val user = loggedIn?.userInfo
            if (user != null) {
                accountId = user.id
            }
        }
        Batch.User.editor().setIdentifier(accountId).save()

        // Built from the create actions and this activity and invoked at once, as the last step of
        // onCreate.
        val disposableReference = DispatchLambda2(21, mainCreateActionsImpl, this)
        disposableReference.invoke()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the dialog from outliving the activity window; the reference is
        // then dropped.
        proposeLoginDialog?.dismiss()
        proposeLoginDialog = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The stored intent is replaced first, so later reads of intent see the newest one.
        setIntent(intent)
        handleDeepLink(intent)
    }

    override fun onPostResume() {
        super.onPostResume()

        val consentReader =
                this.consentReader
        // The flag is written before the request, so the permission is asked at most once after
        // consent is granted, even if the user declines.
        if (consentReader.consentState.isGranted() && !PreferenceManager.getDefaultSharedPreferences(baseContext).getBoolean("has_ask_notif_perm", false)) {
            PreferenceManager.getDefaultSharedPreferences(baseContext).edit().putBoolean("has_ask_notif_perm", true).apply()
            // The push helper has to be injected before asking for the permission
            pushHelper.let {
                Batch.Push.requestNotificationPermission(this)
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The flag is present only if a dialog was showing when state was saved; a new dialog is
        // created unless one is already visible.
        if (savedInstanceState.getBoolean("state_show_propose_login")) {
            val loginDialog = proposeLoginDialog
            if (loginDialog == null || !loginDialog.isShowing) {
                val loginDialog2 = LoginDialog(this)
                loginDialog2.listener = this
                loginDialog2.show()
                proposeLoginDialog = loginDialog2
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        val loginDialog = proposeLoginDialog
        // Nothing is written when no dialog is showing, so restore reads false.
        if (loginDialog != null && loginDialog.isShowing) {
            outState.putBoolean("state_show_propose_login", true)
        }
    }

    override fun onStart() {
        super.onStart()
        val navController = getNavController()
        if (navController != null) {
            // Paired with onStop so the logo logic only runs while the activity is started.
            navController.addOnDestinationChangedListener(this)
        }
    }

    override fun onStop() {
        super.onStop()
        val navController = getNavController()
        if (navController != null) {
            navController.removeOnDestinationChangedListener(this)
        }
    }

    override fun getToolbarId(): Int {
        return R.id.toolbar
    }

    override fun inflateBinding(): ViewBinding {
        // Each required view is looked up in turn; id always names the view being checked, so a
        // failure reports exactly the first missing one.
        val viewInflate = layoutInflater.inflate(R.layout.activity_main, null, false)
        var id = R.id.appBarLayout
        // The app bar layout and subscribe button must exist but are not passed into the binding.
        if (ViewBindings.findChildViewById<View>(viewInflate, R.id.appBarLayout) as AppBarLayout? != null) {
            id = R.id.brandLogoIV
            val brandLogo = ViewBindings.findChildViewById<View>(viewInflate, R.id.brandLogoIV) as AppCompatImageView?
            if (brandLogo != null) {
                id = R.id.container
                val coordinatorLayout = ViewBindings.findChildViewById<View>(viewInflate, R.id.container) as CoordinatorLayout?
                if (coordinatorLayout != null) {
                    id = R.id.nav_host_fragment
                    val fragmentContainerView = ViewBindings.findChildViewById<View>(viewInflate, R.id.nav_host_fragment) as FragmentContainerView?
                    if (fragmentContainerView != null) {
                        id = R.id.nav_view
                        val navView = ViewBindings.findChildViewById<View>(viewInflate, R.id.nav_view) as BottomNavigationView?
                        if (navView != null) {
                            id = R.id.subscribeBtn
                            if (ViewBindings.findChildViewById<View>(viewInflate, R.id.subscribeBtn) as MaterialButton? != null) {
                                id = R.id.toolbar
                                val toolbar = ViewBindings.findChildViewById<View>(viewInflate, R.id.toolbar) as MaterialToolbar?
                                if (toolbar != null) {
                                    return ActivityMainBinding(viewInflate as FrameLayout, brandLogo, coordinatorLayout, fragmentContainerView, navView, toolbar)
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = viewInflate.resources.getResourceName(id)
        // Reached only when one of the required views is absent from the inflated layout.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun getNavController(): NavController? {
        // Returns null when no NavHostFragment is found under nav_host_fragment, so callers check
        // before use.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment?
        return if (navHostFragment != null) {
            navHostFragment.navController
        } else {
            null
        }
    }

    /**
     * Reads the link from the uri_deeplink extra, not from the intent's data; a null intent, a
     * missing extra or a missing scheme does nothing.
     */
    fun handleDeepLink(incomingIntent: Intent?) {
        if (incomingIntent != null) {
            val uri: Uri? = IntentCompat.getParcelableExtra(incomingIntent, "uri_deeplink", Uri::class.java)
            if (uri != null) {
                val scheme = uri.scheme
                // Links that are not web links are routed through the app's own scheme
                if (scheme != null && !scheme.startsWith("http", false)) {
                    try {
                        incomingIntent.data = uri.buildUpon().scheme("avengers").build()
                        val navController = getNavController()
                        if (navController != null) {
                            navController.handleDeepLink(incomingIntent)
                        }
                    } catch (e: IllegalArgumentException) {
                        val logger = Logger
                        uri.toString()
                        val objectArray = arrayOf<Any>()
                        logger.error(objectArray)

                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
        }
    }
}
