// Stand-in for Sourcepoint's SpConsentLib implementation (Sourcepoint CMP SDK, not served): no message or privacy manager can be fetched, so each load finishes at once on the main thread with no consent given.
package com.sourcepoint.cmplibrary

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.PMTab
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import com.sourcepoint.cmplibrary.model.exposed.SpConfig

internal class SpConsentLibImpl(
    private val activity: Activity,
    private val spConfig: SpConfig,
    private val spClient: SpClient,
) : SpConsentLib {
    private val handler = Handler(Looper.getMainLooper())

    override fun loadMessage() {
        finish()
    }

    override fun loadPrivacyManager(pmId: String, pmTab: PMTab, campaignType: CampaignType) {
        finish()
    }

    private fun finish() {
        handler.post {
            val consents = SPConsents()
            spClient.onConsentReady(consents)
            spClient.onSpFinished(consents)
        }
    }

    override fun showView(view: View) {
        if (view.parent == null) {
            activity.addContentView(
                view,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
            )
        }
    }

    override fun removeView(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    override fun dispose() {
        handler.removeCallbacksAndMessages(null)
    }
}
