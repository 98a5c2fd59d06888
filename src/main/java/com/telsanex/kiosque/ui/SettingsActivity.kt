package com.telsanex.kiosque.ui

import android.content.Context
import android.content.Intent
import com.telsanex.kiosque.tvgrandeschaines.R

/**
 * This app's settings screen: the other version's settings, opened from its main screen, with
 * their list of preferences.
 */
class SettingsActivity : com.telsanex.elisa.ui.SettingsActivity() {

    override fun onCreate() {
        super.onCreate()
        if (supportFragmentManager.findFragmentById(R.id.settings_container) == null) {
            supportFragmentManager.beginTransaction().replace(R.id.settings_container, PrefsFragment()).commit()
        }
    }

    /**
     * The app has no preferences beyond the shared ones, and no views of its own to release.
     */
    class PrefsFragment : com.telsanex.elisa.ui.SettingsActivity.PrefsFragment() {

        override fun loadPreferences() {}

        override fun releaseViews() {}
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SettingsActivity::class.java))
        }
    }
}
