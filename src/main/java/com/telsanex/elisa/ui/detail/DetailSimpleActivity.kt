/*
 * Shows a simpler detail screen for one issue, found by the "id" extra that start puts on the
 * intent. The presenter is attached in onStart and detached in onStop. loadIssue fills the title,
 * labels, cover and purchase button the first time the issue is found locally, or asks SyncManager
 * to sync that id when it is not found. The blurred background is loaded whenever the issue is
 * found. The preview button becomes enabled and fully opaque once onPageSelected reports a
 * position above 2.
 */
package com.telsanex.elisa.ui.detail

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import com.telsanex.elisa.R
import com.telsanex.elisa.data.local.ReceiptSource
import com.telsanex.elisa.data.local.model.Issue
import com.telsanex.elisa.data.sync.SyncManager
import com.telsanex.elisa.util.AppConfig
import com.telsanex.elisa.util.Formatter
import com.telsanex.elisa.view.RatioCardView
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.android.synthetic.main.elisa_activity_mag_detail_simple.*

class DetailSimpleActivity : BaseActivity() {

    private val TAG = "TAG-${DetailSimpleActivity::class.java.simpleName}"

    companion object {
        @JvmStatic
        fun start(context: Context, id: String) {
            val intent = Intent(context, DetailSimpleActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId() = R.layout.elisa_activity_mag_detail_simple

    override val presenterLazy = lazy(SimplePresenterFactory(this))

    override fun onStart() {
        super.onStart()
        attachPresenter()
    }

    override fun onStop() {
        detachPresenter()
        super.onStop()
    }

    override fun setupViews() {
        super.setupViews()
        btn_preview?.setOnClickListener(PreviewClickListener(this))
    }

    override fun enablePreview(issue: Issue) {
        super.enablePreview(issue)
        btn_preview.setEnabled(true)
        btn_preview.setAlpha(1f)
    }

    override fun onPageSelected(issue: Issue, position: Int) {
        // Position 3 or higher enables preview, while 0 to 2 do not; the isEnabled check keeps
        // enablePreview from running again once the button is on.
        if (position > 2 && !btn_preview.isEnabled) {
            enablePreview(issue)
        }
    }

    override fun loadIssue() {
        val id = intent.getStringExtra("id")
        // When find returns null, the elvis branch requests a sync of this id instead and no view
        // is filled.
        ReceiptSource.of(this).find(id)?.let {
            // Fields are filled only while issue is still null, so later loadIssue calls leave
            // these views as they are.
            if (issue == null) {
                issue = it

                supportActionBar?.apply {
                    setTitle(getString(R.string.detail_title, it.title, it.number))
                }

                (findViewById<View>(R.id.tv_page) as? TextView)?.text = getString(R.string.detail_mag_title, it.number)

                (findViewById<View>(R.id.tv_date) as? TextView)?.text = Formatter.formatDate(it.date)

                (findViewById<View>(R.id.iv_cover_container) as? RatioCardView)?.let { container ->
                    container.ratio = it.ratio
                    container.invalidate()
                }

                // The second argument is true when the device is offline or not on Wi-Fi, e.g. on
                // mobile data; it is false only with a Wi-Fi connection.
                Glide.with(this).load(Formatter.coverUrl(it.id, !AppConfig.getInstance().isConnected(this) || !AppConfig.getInstance().isWifiConnected(this)))
                        .placeholder(R.drawable.elisa_cover_placeholder)
                        .into(findViewById<ImageView>(R.id.iv_cover))

                (findViewById<View>(R.id.btn_purchase) as? Button)?.text = if (it.isFree) {
                    getString(R.string.detail_btn_free)
                } else if ((it.attributes.get(Issue.PRICE) as String?).isNullOrEmpty()) {
                    getString(R.string.detail_btn_buy)
                } else {
                    getString(R.string.detail_btn_buy_price, it.attributes.get(Issue.PRICE) as String?)
                }

                bindContent()
            }
        } ?: SyncManager.of(this).syncSingle(id)

        // Background
        ReceiptSource.of(this).find(intent.getStringExtra("id"))?.let {
            // Page 1 is blurred with radius 20 and loaded through the application context; this
            // runs on every loadIssue call that finds the issue, even when the fields above were
            // already set.
            Glide.with(applicationContext).load(Formatter.pageUrl(it.id, 1))
                    .placeholder(R.drawable.elisa_cover_placeholder)
                    .apply(bitmapTransform(BlurTransformation(20)))
                    .into(findViewById<ImageView>(R.id.iv_blurred))
        }
    }
}
