/*
 * Shows a launch screen for two seconds, then opens MainActivity with a fade and finishes. The
 * delayed navigation is one shared Runnable on a lazily created Handler. onStart posts it, and
 * onResume removes any pending copy before posting again, so at most one is queued at a time.
 */
package com.telsanex.elisa.ui

import android.content.Intent
import android.os.Handler

import com.telsanex.elisa.ui.main.MainActivity
import com.reader.elisa.R
import unnamed.ScreenEvent as AppScreen
import app.elisa.core.base.BaseActivity
import tracking.analytics.core.Tracker

class SplashActivity : BaseActivity() {

    override fun getLayoutId() =
        R.layout.elisa_activity_splash

    private val handlerLazy: Lazy<Handler> = lazy { Handler() }
    private var navigateLazy: Lazy<Runnable> = lazy { Runnable { navigateToMain() } }

    fun navigateToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

        // Finishing removes the splash from the back stack, so pressing Back on the main screen
        // does not return here.
        finish()
    }

    override fun onPause() {
        super.onPause()
        // Cancelling on pause stops navigation while the splash is hidden; onResume posts it again.
        handlerLazy.value.removeCallbacks(navigateLazy.value)
    }

    override fun onResume() {
        super.onResume()
        handlerLazy.value.removeCallbacks(navigateLazy.value)
        handlerLazy.value.postDelayed(navigateLazy.value, 2000L)
    }

    override fun onStart() {
        super.onStart()
        handlerLazy.value.postDelayed(navigateLazy.value, 2000L)
        Tracker.trackScreen(AppScreen("launch", "launch", "/launch", this))
    }

}
