/*
 * Hosts the settings screen and its preference fragment, and reports the screen to the tracker on
 * every resume. The fragment inflates the preference XML, calls loadPreferences and then attaches
 * click handlers. The version, terms and privacy entries open pages in a custom tab. Rate and
 * share send the user to the store listing, trying the market URI first, then the web listing,
 * then showing a snackbar. Fragment events are tracked against the host activity's screen event,
 * so the fragment must live inside a SettingsActivity.
 */
package com.telsanex.elisa.ui

import androidx.preference.PreferenceFragmentCompat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import com.google.android.material.snackbar.Snackbar
import androidx.core.app.BundleCompat
import androidx.core.content.ContextCompat
import androidx.preference.Preference

import browser.custom.tabs.CustomTabHelper
import com.reader.core.android.utils.AppVersion
import com.reader.elisa.R
import unnamed.ScreenEvent as AppScreen
import app.elisa.core.base.BaseActivity
import tracking.analytics.core.Tracker
import unnamed.ScreenEvent as Screen


open class SettingsActivity : BaseActivity() {

    override fun getLayoutId() =
        R.layout.elisa_activity_settings

    override fun onResume() {
        super.onResume()
        // Tracking runs on every resume, not just once, so returning from a store page or custom
        // tab is counted again; the screen event itself is built only on the first call.
        Tracker.trackScreen(sessionLazy.value)
    }

    /**
     * Open, like loadPreferences and releaseViews, so a subclass can override them;
     * onCreatePreferences and onDestroyView call those two methods.
     */
    open class PrefsFragment : PreferenceFragmentCompat() {

        private var savedIndex: Int = 0
        private var savedTime: Long = 0

        /**
         * The preference list lets go of its views (pending handler work, the bound preference
         * group) before releaseViews, so nothing posted can reach the destroyed views.
         */
        override fun onDestroyView() {
            super.onDestroyView()
            releaseViews()
        }

        override fun onCreatePreferences(bundle: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.elisa_prefs, rootKey)

            // Called after the XML is inflated, so an override can already look up preferences by
            // key.
            loadPreferences()

            findPreference<Preference>(getString(R.string.key_preferences_version))?.apply {
                // The title resource is a format string filled with the installed version name;
                // activity!! requires the fragment to be attached when preferences are created.
                setTitle(getString(R.string.title_preferences_version, AppVersion.getVersionName(activity!!)))
                setOnPreferenceClickListener { preference ->
                    openCustomTab(this@PrefsFragment.activity!!, getString(R.string.elisa_url_acknowledgments))
                    true
                }
            }

            findPreference<Preference>(getString(R.string.key_preferences_rate))?.apply {
                setOnPreferenceClickListener { preference ->
                    var uri = Uri.parse("market://details?id=" + this@PrefsFragment.activity!!.packageName)

                    var intent = Intent(Intent.ACTION_VIEW, uri)
                    // NO_HISTORY keeps the store out of the back stack once the user leaves it,
                    // and MULTIPLE_TASK with NEW_DOCUMENT opens the store in a task of its own
                    // rather than on top of this one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

                    // resolveActivity returns null when no installed app handles market URIs,
                    // which leads to the web listing.
                    if (intent.resolveActivity(activity!!.packageManager) == null) {
                        // Wasn't able to handle intent
                        // Browser?
                        uri = Uri.parse("http://play.google.com/store/apps/details?id=" + this@PrefsFragment.activity!!.packageName)
                        intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

                        // If no app takes the web listing either, only a snackbar is shown and no
                        // event is tracked.
                        if (intent.resolveActivity(activity!!.packageManager) == null) {
                            // Not possible. Prompt error.
                            Snackbar.make(view!!, R.string.error_no_appli, Snackbar.LENGTH_SHORT)
                                    .setAction("Action", null).show()
                        } else {
                            // The label records which route reached the listing: "browser" here,
                            // "store" when the market app took it.
                            trackEvent("engagement", "add_rate", "browser")
                            activity!!.startActivity(intent)

                        }
                    } else {
                        trackEvent("engagement", "add_rate", "store")
                        // App has been found. It's activities are invoked
                        activity!!.startActivity(intent)
                    }

                    true
                }
            }

            findPreference<Preference>(getString(R.string.key_preferences_share))?.apply {
                // Uses the same three-step fallback as rating; only the tracked action differs,
                // "add_share" instead of "add_rate".
                setOnPreferenceClickListener { preference ->
                    var uri = Uri.parse("market://details?id=" + this@PrefsFragment.activity!!.packageName)

                    var intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

                    if (intent.resolveActivity(activity!!.packageManager) == null) {
                        // Wasn't able to handle intent
                        // Browser?
                        uri = Uri.parse("http://play.google.com/store/apps/details?id=" + this@PrefsFragment.activity!!.packageName)
                        intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

                        if (intent.resolveActivity(activity!!.packageManager) == null) {
                            // Not possible. Prompt error.
                            Snackbar.make(view!!, R.string.error_no_appli, Snackbar.LENGTH_SHORT)
                                    .setAction("Action", null).show()
                        } else {
                            trackEvent("engagement", "add_share", "browser")
                            activity!!.startActivity(intent)
                        }
                    } else {
                        trackEvent("engagement", "add_share", "store")
                        // App has been found. It's activities are invoked
                        activity!!.startActivity(intent)
                    }

                    true
                }
            }

            findPreference<Preference>(getString(R.string.key_preferences_cgu))?.apply {
                setOnPreferenceClickListener { preference ->
                    openCustomTab(this@PrefsFragment.activity!!, getString(R.string.elisa_url_cgu))
                    true
                }
            }

            findPreference<Preference>(getString(R.string.key_preferences_privacy))?.apply {
                setOnPreferenceClickListener { preference ->
                    openCustomTab(this@PrefsFragment.activity!!, getString(R.string.elisa_url_privacy))
                    true
                }
            }
        }

        /**
         * The cast requires the hosting activity to be a SettingsActivity and throws otherwise; a
         * null category or action becomes an empty string, while a null label is passed through
         * unchanged.
         */
        fun trackEvent(category: String?, action: String?, label: String?) {
            Tracker.trackEvent(
                    (this.activity as SettingsActivity).sessionLazy.value,
                    "settings",
                    category ?: "",
                    action ?: "",
                    label)
        }

        open fun loadPreferences() {
            throw NullPointerException()
        }

        fun openCustomTab(context: Activity, url: String) {
            // The extras follow the Custom Tabs intent protocol: the session key, even with a null
            // binder, marks the intent as a custom tab request, and the toolbar colour comes from
            // the primary colour resource.
            val intent = Intent("android.intent.action.VIEW")
            val bundle = Bundle()
            // Bundle.putBinder is only available from API level 18.
            if (Build.VERSION.SDK_INT >= 18) {
                bundle.putBinder("android.support.customtabs.extra.SESSION", null)
            } else {
                // Older platforms only offer the hidden putIBinder, which BundleCompat reaches
                BundleCompat.putBinder(bundle, "android.support.customtabs.extra.SESSION", null)
            }
            intent.putExtras(bundle)
            intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                    ContextCompat.getColor(context, R.color.elisaColorPrimary))
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
            // The lambda is the fallback handed to CustomTabHelper; it starts a plain view intent
            // for the URI in whatever app handles it.
            CustomTabHelper.openCustomTab(context, intent, Uri.parse(url)) { activity, uri ->
                activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        }

        open fun releaseViews() {
            throw NullPointerException()
        }
    }

    private val TAG = "TAG-" + SettingsActivity::class.java.simpleName

    /**
     * Built lazily on the first resume or tracked event and then shared by both, with this
     * activity passed into the screen event.
     */
    private val sessionLazy: Lazy<Screen> = lazy<Screen> { AppScreen("settings", "settings", "/settings", this) }

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, SettingsActivity::class.java)
            context.startActivity(intent)
        }
    }
}
