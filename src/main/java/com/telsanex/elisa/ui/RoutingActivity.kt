/*
 * Receives deep links, launches the matching screen and then always finishes itself. A link counts
 * only when its scheme equals the app scheme resource. Its host then picks a router call, and some
 * hosts also pass the URI's last path segment as an identifier. Anything unhandled, including an
 * intent with no data, falls back to MainActivity, while an uninitialized application gets no
 * launch at all.
 */
package com.telsanex.elisa.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.telsanex.elisa.ui.main.MainActivity
import com.reader.elisa.R
import com.reader.elisa.base.BaseApplication
import com.telsanex.elisa.util.AppConfig

class RoutingActivity : Activity() {

    val logTag = "TAG-" + RoutingActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Routing summary, built but not used further
        "Routing : ${intent.extras} / ${intent.data} / $intent"

        // When the application is not yet initialized, no screen is started and the activity
        // simply closes.
        if (BaseApplication.isInitialized()) {
            val data = intent.data

            val handled = if (data != null && data.scheme == getString(R.string.elisa_app_scheme)) {
                when (data.host) {
                    "subscriptions" -> {
                        AppConfig.router().openSubscriptions(this)
                        true
                    }
                    "downloads" -> {
                        AppConfig.router().openDownloads(this)
                        true
                    }
                    "library" -> {
                        AppConfig.router().openLibrary(this)
                        true
                    }
                    "tutorial", "tuto" -> {
                        AppConfig.router().openTutorial(this)
                        true
                    }
                    "home" -> {
                        AppConfig.router().openHome(this)
                        true
                    }
                    "issue-reader", "magazine-reader" -> {
                        AppConfig.router().openIssueReader(this, data.lastPathSegment)
                        true
                    }
                    "issue", "magazine" -> {
                        AppConfig.router().openIssue(this, data.lastPathSegment)
                        true
                    }
                    "titre" -> AppConfig.router().openTitle(this, data.lastPathSegment)
                    "tag" -> AppConfig.router().openTag(this, data.lastPathSegment)
                    else -> false
                }
            } else {
                false
            }

            if (!handled) {
                startActivity(Intent(this, MainActivity::class.java))
            }

        }
        finish()
    }

}
