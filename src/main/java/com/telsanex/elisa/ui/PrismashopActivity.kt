/*
 * Shows the shop account screen, switching between a login panel and a logged-in panel that
 * displays the account's login. The panel choice is made once in bindViews from the stored login.
 * After that, the login callback and the logout button change it, and both swap the same two
 * containers. Each onStart reports the screen to the tracker, using a screen event that is built
 * on first use and reused until onDestroy drops it.
 */
package com.telsanex.elisa.ui

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.telsanex.elisa.ui.main.MainActivity
import com.reader.elisa.R
import unnamed.ScreenEvent as AppScreen
import com.reader.elisa.base.BaseViewActivity
import com.telsanex.elisa.util.AppConfig
import tracking.analytics.core.Tracker
import unnamed.ScreenEvent as Screen

class PrismashopActivity : BaseViewActivity() {

    private val TAG = "TAG-" + PrismashopActivity::class.java.simpleName

    /**
     * Nullable so onDestroy can drop the lazy and the screen event it holds, which captures this
     * activity; once it is null, onStart skips tracking.
     */
    private var sessionLazy: Lazy<Screen>? = lazy<Screen> { AppScreen("shop", "shop", "/shop", this) }

    override fun getLayoutId() =
        R.layout.elisa_activity_prismashop

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, PrismashopActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun bindViews() {
        super.bindViews()

        val login = AppConfig.account().getLogin(this)
        // A null or empty login leaves the layout's default panels in place.
        if (!TextUtils.isEmpty(login)) {
            val loginText = findViewById<TextView>(R.id.tv_login)
            loginText.text = login
            findViewById<LinearLayout>(R.id.container_logged).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.container_login).visibility = View.GONE
        }

        findViewById<TextView>(R.id.btn_forgotten_id)
                .setOnClickListener { WebViewActivity.start(this, getString(R.string.elisa_url_prismashop_forgotten_id), getString(R.string.ab_home_prismashop_forgottenid)) }

        findViewById<Button>(R.id.btn_login).setOnClickListener {
            // The trailing lambda runs with the login result; its user becomes the displayed login
            // before the two panels are swapped.
            WebViewActivity.start(this, getString(R.string.elisa_url_prismashop_login), getString(R.string.ab_home_prismashop_login)) {
                findViewById<TextView>(R.id.tv_login).text = it.user
                findViewById<LinearLayout>(R.id.container_logged).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.container_login).visibility = View.GONE
            }
        }

        findViewById<Button>(R.id.btn_logout).setOnClickListener {
            // Clears the stored account before hiding the logged-in panel, so a later bindViews
            // finds no login and keeps the login panel.
            AppConfig.account().logout(this)
            findViewById<LinearLayout>(R.id.container_logged).visibility = View.GONE
            findViewById<LinearLayout>(R.id.container_login).visibility = View.VISIBLE
        }

        findViewById<TextView>(R.id.btn_library).setOnClickListener {
            MainActivity.start(it.context)
        }

    }

    override fun onDestroy() {
        sessionLazy = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()

        val session = sessionLazy?.value
        if (session != null) {
            Tracker.trackScreen(session)
        }
    }
}
