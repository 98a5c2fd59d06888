/*
 * Hosts a bottom-navigation screen that keeps one fragment tagged "CURRENT_FRAGMENT" in
 * main_container, chosen by the selected tab, and pushes a SearchFragment onto the back stack when
 * a search intent arrives. Companion helpers relaunch the activity with ARG_TARGET or ARG_TUTO
 * extras, and handleIntent reads them to pick a tab or show the tutorial. Selecting a tab replaces
 * the fragment, and onAttachFragment then starts a SyncManager call that depends on the fragment's
 * type. The selected tab is saved under ARG_TARGET and restored after recreation. A nested bottom
 * sheet offers shortcuts and builds a contact form config that carries error details from
 * ReceiptSource.
 */
package com.telsanex.elisa.ui.main

import android.app.Dialog
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.core.app.NavUtils
import androidx.recyclerview.widget.RecyclerView
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.Toast
import app.elisa.core.R
import app.elisa.core.base.ActivityRouter
import app.elisa.core.base.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.ScreenEvent as TrackingEvent
import com.telsanex.elisa.data.local.ReceiptSource
import com.telsanex.elisa.data.sync.SyncManager
import com.telsanex.elisa.util.AppConfig
import app.elisa.core.manager.storage.DownloadQueue
import app.elisa.core.manager.storage.FileManager
import app.elisa.core.ui.main.downloads.DownloadsFragment
import app.elisa.core.ui.main.home.HomeFragment
import app.elisa.core.ui.main.library.LibraryFragment
import app.elisa.core.ui.main.search.SearchFragment
import app.elisa.core.ui.main.search.SearchPresenter
import app.elisa.core.ui.main.subscriptions.SubscriptionsFragment
import com.telsanex.elisa.data.network.model.Receipts
import com.telsanex.elisa.data.network.service.RequestTaskService
import com.telsanex.elisa.ui.SettingsActivity
import kotlinx.android.synthetic.main.elisa_activity_main.bottom_navigation
import contact.sdk.core.ContactState
import tracking.analytics.core.Tracker
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit
import unnamed.DelayedAction
import unnamed.SheetButtonListener

/**
 * Open so subclasses can override openSettings; start and the open helpers launch whatever class
 * ActivityRouter reports, not necessarily this one.
 */
open class MainActivity : BaseActivity() {

    companion object {
        @JvmField
        val TAG = "TAG-" + MainActivity::class.java.simpleName

        /**
         * No extras are set, so handleIntent falls back to R.id.action_home as the tab.
         */
        fun start(context: Context) { context.startActivity(Intent(context, ActivityRouter.getMainActivityClass())) }
        fun openDownloads(context: Context) { startMainActivity(context, R.id.action_downloads) }
        fun openHome(context: Context) { startMainActivity(context, R.id.action_home) }
        fun openLibrary(context: Context) { startMainActivity(context, R.id.action_library) }
        fun openSubscriptions(context: Context) { startMainActivity(context, R.id.action_subscriptions) }
        /**
         * Tutorial state is reset before the relaunch, and the -1 tab is ignored because tuto =
         * true writes only ARG_TUTO.
         */
        fun openTutorial(context: Context) {
            AppConfig.tutorial().reset(context)
            startMainActivity(context, -1, null, true)
        }

        /**
         * With CLEAR_TOP and SINGLE_TOP, an existing instance at the top receives this intent in
         * onNewIntent instead of being recreated, and handleIntent then applies it.
         */
        private fun startMainActivity(context: Context, idTab: Int, args: Bundle? = null, tuto: Boolean = false) {
            context.startActivity(Intent(context, ActivityRouter.getMainActivityClass()).apply {
                when {
                    tuto -> putExtra("ARG_TUTO", true)
                    else -> putExtra("ARG_TARGET", idTab)
                }
                // Merged after the routing extra, so args holding an ARG_TARGET or ARG_TUTO key
                // would overwrite it.
                args?.let { putExtras(args) }
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            })
        }
    }

    override fun getLayoutId() = R.layout.elisa_activity_main

    /**
     * Any id without its own branch, including -1, yields HomeFragment. The library receives the
     * activity's intent extras, and ARG_KEY_EDIT is then removed from that intent, so later
     * library selections don't find it there.
     */
    private fun replaceFragment(targetRes: Int) {
        val fragment = when (targetRes) {
            R.id.action_library -> LibraryFragment.newInstance(intent?.extras.also { intent?.removeExtra("ARG_KEY_EDIT") })
            R.id.action_subscriptions -> SubscriptionsFragment.newInstance()
            R.id.action_downloads -> DownloadsFragment.newInstance()
            else -> HomeFragment.newInstance()
        }
        // Drop the whole back stack before switching tab
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack(supportFragmentManager.getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        // Using the same tag on every replace lets currentFragment() find whatever now occupies
        // the container.
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.empty_anim)
                .replace(R.id.main_container, fragment, "CURRENT_FRAGMENT")
                .commit()
    }

    /**
     * The listener is registered before handleIntent assigns selectedItemId, so that assignment
     * runs replaceFragment and loads the first tab.
     */
    override fun onCreate() {
        super.onCreate()
        // Bottom navigation callback
        findViewById<BottomNavigationView>(R.id.bottom_navigation).setOnNavigationItemSelectedListener { item ->
            replaceFragment(item.itemId)
            true
        }
        // After three seconds the menu is rebuilt, which runs onPrepareOptionsMenu again.
        Handler(Looper.getMainLooper()).postDelayed({
            invalidateOptionsMenu()
        }, TimeUnit.SECONDS.toMillis(3))
        // WebView debugging on debuggable builds only
        if (Build.VERSION.SDK_INT >= 19 && 0 != applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        handleIntent(intent)
        RequestTaskService.scheduleLoadCovers(this)
    }

    /**
     * Null until the first replace has been committed.
     */
    private fun currentFragment() = supportFragmentManager.findFragmentByTag("CURRENT_FRAGMENT")

    open fun openSettings() { SettingsActivity.start(this) }

    /**
     * A tutorial intent skips tab selection entirely; every other intent selects a tab.
     */
    private fun handleIntent(intent: Intent) {
        if (intent.hasExtra("ARG_TUTO")) {
            showTutorialIfNeeded()
        }
        else {
            // When called from onNewIntent, the parameter is not the activity's own intent, which
            // replaceFragment reads for library extras, so the flag is copied there and always as
            // true.
            if (intent.hasExtra("ARG_KEY_EDIT")) this.intent.putExtra("ARG_KEY_EDIT", true)
            // Assigning the id fires the navigation listener and so replaces the fragment; with no
            // ARG_TARGET the home tab is used.
            bottom_navigation.selectedItemId = intent.getIntExtra("ARG_TARGET", R.id.action_home)
            intent.removeExtra("ARG_TARGET")
        }
        // Restores the bar that the search path in onNewIntent hides.
        bottom_navigation.visibility = View.VISIBLE
    }

    /**
     * Runs for each fragment attached to this activity. Home cancels the pending sync request,
     * Library sends receipts built from an empty list, the shop data and the stored receipts, and
     * Subscriptions requests subs. Any other fragment, such as SearchFragment or the help sheet,
     * returns without a call.
     */
    override fun onAttachFragment(fragment: Fragment) {
        when (fragment) {
            is HomeFragment -> SyncManager.getInstance(this).let { it.cancelRequest() }
            is LibraryFragment -> SyncManager.getInstance(this).let { syncMan ->
                syncMan
                    .callReceipts(Receipts(emptyList(), AppConfig.shop().getPrismashopData(this), ReceiptSource.getInstance(this).receipts().toList()), null)
            }
            is SubscriptionsFragment -> SyncManager.getInstance(this).let { syncMan -> syncMan.callSubs() }
            else -> return
        }
    }

    override fun onBackPressed() {
        // With a search on top of the back stack, only the search is popped and the navigation bar
        // comes back. Otherwise the default back handling applies.
        if (supportFragmentManager.backStackEntryCount > 0 && currentFragment() is SearchFragment) resetToHome()
        else super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.elisa_menu_main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Clears the two DelayedAction posts made in onPostCreate so they can't run after destroy; the
     * handlers created inline elsewhere are separate objects.
     */
    override fun onDestroy() {
        handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (null == intent) return
        if (Intent.ACTION_SEARCH == intent.action) {
            intent.getStringExtra(SearchManager.QUERY)?.let { query ->
                val fragment = currentFragment()
                // An open search is updated in place, so repeated queries add no further back
                // stack entries.
                if (fragment is SearchFragment) {
                    fragment.query = query
                    (fragment.presenter as SearchPresenter).updateQuery(query)
                    fragment.view?.findViewById<RecyclerView>(R.id.recycler_search)?.adapter?.notifyDataSetChanged()
                    fragment.performSearch()
                }
                else supportFragmentManager.beginTransaction().apply {
                    setCustomAnimations(R.anim.search_in, R.anim.search_out)
                    replace(R.id.main_container, SearchFragment.newInstance(query), "CURRENT_FRAGMENT")
                    addToBackStack(null)
                    commit()
                }
                // The bar stays hidden until handleIntent or resetToHome shows it again.
                bottom_navigation?.apply { visibility = (View.GONE) }
            }
        }
        else handleIntent(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.action_debug -> {
                // Shows the package name five seconds after the tap.
                Handler(Looper.getMainLooper()).postDelayed({
                    Toast.makeText(this, packageName, Toast.LENGTH_LONG).show()
                }, TimeUnit.SECONDS.toMillis(5))
            }
            R.id.action_list_files -> FileManager.listFiles(this)
            R.id.action_clear_files -> FileManager.clearFiles(this)
            R.id.action_clear_data -> {
                ReceiptSource.getInstance(this).removeKeys()
            }
            R.id.action_consume_inapps -> AppConfig.billing().consumeInApps()
            R.id.action_cancelload -> DownloadQueue.cancelAll()
            R.id.action_settings -> {
                // The sheet is created lazily and cleared in onPause, so a new instance is built
                // after the activity has been paused.
                if (homeSheet == null) homeSheet = HelpSheetFragment()
                homeSheet?.apply {
                    // Inside apply, tag is the sheet's own fragment tag, which is null before it
                    // is first added.
                    show(supportFragmentManager, tag)
                    Tracker.track(TrackingEvent("settings", "settings", "/settings", this@MainActivity))
                }
            }
            // When up navigation is enabled, the parent activity is started with clearing flags
            // and this one finishes; otherwise false reports the item as unhandled.
            android.R.id.home -> {
                if (ActivityRouter.isHomeAsUpEnabled()) {
                    NavUtils.getParentActivityIntent(this)?.apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(this)
                    }
                    finish()
                } else return false
            }
            else -> return super.onOptionsItemSelected(item)
        }

        return true
    }

    override fun onPause() {
        super.onPause()
        homeSheet = null
    }

    /**
     * Tutorial check and sync cancel run once creation is complete; DelayedAction 0 is then posted
     * at two seconds and DelayedAction 1 at three, on a handler bound to the current (main)
     * thread's looper.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        showTutorialIfNeeded()
        SyncManager.getInstance(this).cancelRequest()
        if (null === handler) handler = Handler()
        handler?.postDelayed(DelayedAction(0, this), TimeUnit.SECONDS.toMillis(2))
        handler?.postDelayed(DelayedAction(1, this), TimeUnit.SECONDS.toMillis(3))
    }

    /**
     * Hides these four items each time the menu is prepared; the other entries keep their declared
     * visibility.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.action_list_files)?.isVisible = false
        menu?.findItem(R.id.action_consume_inapps)?.isVisible = false
        menu?.findItem(R.id.action_cancelload)?.isVisible = false
        menu?.findItem(R.id.action_debug)?.isVisible = false
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        // Setting the id fires the navigation listener, so the saved tab's fragment is loaded
        // again; a missing bundle or key gives home.
        bottom_navigation.selectedItemId = savedInstanceState?.getInt("ARG_TARGET", R.id.action_home) ?: R.id.action_home
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the current tab under the same key that handleIntent and onRestoreInstanceState
        // read.
        outState?.apply { putInt("ARG_TARGET", bottom_navigation.selectedItemId) }
    }

    /**
     * Pops only the top back stack entry, normally the search, and doesn't change the selected
     * tab.
     */
    fun resetToHome() {
        supportFragmentManager.popBackStack()
        bottom_navigation?.visibility = View.VISIBLE
        invalidateOptionsMenu()
    }

    private var homeSheet: HelpSheetFragment? = null

    private var handler: Handler? = null

    class HelpSheetFragment: BottomSheetDialogFragment() {

        /**
         * Built in setupDialog; read from outside, set only here.
         */
        var contactConfig: ContactState? = null
            private set
        /**
         * Both entries start as the literal string "null", so the first real code or id from
         * ReceiptSource counts as a change.
         */
        private val additionalInfos = lazy {
            hashMapOf(
                "x_elisa_errorcode" to "null",
                "x_elisa_receipts_dump_id" to "null"
            )
        }

        /**
         * Builds the sheet content by hand and then refreshes the contact config from the current
         * receipt state.
         */
        override fun setupDialog(dialog: Dialog, style: Int) {
            val contentView = View.inflate(context, R.layout.elisa_sheet_home, null)
            contentView.findViewById<Button>(R.id.btn_prismashop).setOnClickListener {
                dialog.dismiss()
                MainActivity.openLibrary(contentView.context)
            }
            contentView.findViewById<Button>(R.id.btn_apps).setOnClickListener(SheetButtonListener(0, this, dialog))
            contentView.findViewById<Button>(R.id.btn_sheet_tuto).setOnClickListener {
                dialog.dismiss()
                MainActivity.openTutorial(contentView.context)
            }
            contentView.findViewById<Button>(R.id.btn_contact).setOnClickListener(SheetButtonListener(1, this, dialog))
            dialog.setContentView(contentView)

            // Each stored value is compared with the current ReceiptSource value. Example:
            // errorCode "E1" against the initial "null" is stored and sets newErrors; reopening
            // the same sheet instance with "E1" again sets nothing. A null code or id leaves the
            // map unchanged.
            context?.let { context ->
                var newErrors = false
                ReceiptSource.getInstance(context).errorCode?.let { errorCode ->
                    if (additionalInfos.value["x_elisa_errorcode"] != errorCode) {
                        additionalInfos.value["x_elisa_errorcode"] = errorCode
                        newErrors = true
                    }
                }
                ReceiptSource.getInstance(context).receiptId?.let { receiptId ->
                    if (additionalInfos.value["x_elisa_receipts_dump_id"] != receiptId) {
                        additionalInfos.value["x_elisa_receipts_dump_id"] = receiptId
                        newErrors = true
                    }
                }
                // Rebuild the contact form config when the reported infos changed
                if (newErrors || contactConfig === null) {
                    // The same map instance is passed, so it holds the values just stored; the
                    // client comes from SyncManager's httpClient, cast to OkHttpClient.
                    contactConfig = ContactState.newInstance(getString(R.string.elisa_contact_form_id),
                        SyncManager.getInstance(context).httpClient.value as OkHttpClient,
                        getString(R.string.elisa_contact_form_endpoint), additionalInfos = additionalInfos.value)
                }
            }
        }
    }
}
