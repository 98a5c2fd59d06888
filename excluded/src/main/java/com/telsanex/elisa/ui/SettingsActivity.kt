package com.telsanex.elisa.ui

import androidx.preference.PreferenceFragmentCompat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import com.google.android.material.snackbar.Snackbar
import androidx.preference.PreferenceGroup

import browser.custom.tabs.CustomTabHelper
import com.reader.core.android.utils.AppVersion
import com.reader.elisa.R
import com.reader.elisa.base.AppScreen
import com.reader.elisa.base.BaseActivity
import tracking.analytics.core.Tracker
import tracking.analytics.core.model.screen.Screen

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

open class SettingsActivity : BaseActivity() {

    override val layoutId: Int
        get() = R.layout.elisa_activity_settings

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so returning from a store page or custom tab counts as another
        // view.
        Tracker.trackScreen(sessionLazy.value)
    }

    open class PrefsFragment : PreferenceFragmentCompat() {

        private var savedIndex: Int = 0
        private var savedTime: Long = 0

        /**
         * Clears pending handler work and the bound preference group before releaseViews, so
         * nothing posted can reach the destroyed views.
         */
        override fun onDestroyView() {
            h.removeCallbacks(i)
            h.removeMessages(1)
            if (c_4) {
                val group: PreferenceGroup? = r()
                group?.z()
                u()
            }
            b = null
            mCalled = true
            releaseViews()
        }

        override fun a(bundle: Bundle?, rootKey: String?) {
            a(R.xml.elisa_prefs, rootKey)

            // Subclasses must override this, because the base version throws.
            loadPreferences()

            a(getString(R.string.key_preferences_version)).apply {
                // Shows the app version name in the title; tapping it opens the acknowledgments
                // page.
                b(getString(R.string.title_preferences_version, AppVersion.getVersionName(activity!!)))
                a { preference ->
                    openCustomTab(this@PrefsFragment.activity!!, getString(R.string.elisa_url_acknowledgments))
                    true
                }
            }

            a(getString(R.string.key_preferences_rate)).apply {
                a { preference ->
                    var uri = Uri.parse("market://details?id=" + this@PrefsFragment.activity!!.packageName)

                    var intent = Intent(Intent.ACTION_VIEW, uri)
                    // The store page opens as its own document with no history, so it does not
                    // stack into this task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

                    // If no store app handles the market URI, the web store URL is tried next, and
                    // a snackbar is shown only when neither resolves.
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
                            // The label records which route was taken, browser or store.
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

            a(getString(R.string.key_preferences_share)).apply {
                // Same store-then-browser fallback as the rate entry, tracked as a share action
                // instead.
                a { preference ->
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

            a(getString(R.string.key_preferences_cgu)).apply {
                a { preference ->
                    openCustomTab(this@PrefsFragment.activity!!, getString(R.string.elisa_url_cgu))
                    true
                }
            }

            a(getString(R.string.key_preferences_privacy)).apply {
                a { preference ->
                    openCustomTab(this@PrefsFragment.activity!!, getString(R.string.elisa_url_privacy))
                    true
                }
            }
        }

        /**
         * Assumes the hosting activity is a SettingsActivity; any other host fails the cast.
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
            val intent = Intent("android.intent.action.VIEW")
            val bundle = Bundle()
            // Adding a null session binder extra marks the intent as a custom tab request.
            if (Build.VERSION.SDK_INT >= 18) {
                bundle.putBinder("android.support.customtabs.extra.SESSION", null)
            } else {
                // Older platforms only offer the hidden putIBinder, looked up once by reflection
                if (!a.b.b.a.a.a_2.m) {
                    try {
                        a.b.b.a.a.a_2.l = Bundle::class.java.getMethod("putIBinder", String::class.java, IBinder::class.java)
                        a.b.b.a.a.a_2.l.isAccessible = true
                    } catch (e: NoSuchMethodException) {
                    }
                    a.b.b.a.a.a_2.m = true
                }
                val putBinder: Method? = a.b.b.a.a.a_2.l
                if (putBinder != null) {
                    try {
                        putBinder.invoke(bundle, "android.support.customtabs.extra.SESSION", null)
                    } catch (e: InvocationTargetException) {
                        // After any invoke failure the cached method is dropped, so later calls
                        // skip the reflection entirely.
                        a.b.b.a.a.a_2.l = null
                    } catch (e: IllegalAccessException) {
                        a.b.b.a.a.a_2.l = null
                    } catch (e: IllegalArgumentException) {
                        a.b.b.a.a.a_2.l = null
                    }
                }
            }
            intent.putExtras(bundle)
            intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                    a.b.j.b.b_2.a(context, R.color.elisaColorPrimary))
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
            // The fallback opens the URL in a plain VIEW intent when no custom tab provider is
            // available.
            CustomTabHelper.openCustomTab(context, a.b.d.a_2(intent, null), Uri.parse(url)) { activity, uri ->
                activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        }

        /**
         * Subclasses must override this, because the base version throws and onDestroyView calls
         * it.
         */
        open fun releaseViews() {
            throw NullPointerException()
        }
    }

    private val TAG = "TAG-" + SettingsActivity::class.java.simpleName

    private val sessionLazy: Lazy<Screen> = lazy<Screen> { AppScreen("settings", "settings", "/settings", this) }

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, SettingsActivity::class.java)
            context.startActivity(intent)
        }
    }
}
