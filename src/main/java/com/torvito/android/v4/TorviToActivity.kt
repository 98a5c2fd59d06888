package com.torvito.android.v4

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.content.IntentCompat
import androidx.fragment.app.FragmentActivity
import com.telsanex.kiosque.tvgrandeschaines.R
import unnamed.AuthArgs
import unnamed.AuthFlowController
import unnamed.ConnectorHost
import unnamed.FragmentHost
import unnamed.ParcelableActionToken
import unnamed.ProgressView
import unnamed.ServiceHolder

/**
 * The connect screen that ServiceHolder.createConnectIntent and ConnectAccountAuthenticator open:
 * it hosts the account SDK's AuthFlowController in one container, and is the FragmentHost and
 * ConnectorHost that the flow's screens read from their context.
 */
class TorviToActivity : FragmentActivity(), ProgressView, FragmentHost, ConnectorHost {
    private lateinit var progress: ProgressBar
    private var controller: AuthFlowController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = R.id.container
        progress = ProgressBar(this)
        progress.visibility = View.GONE
        val root = FrameLayout(this)
        root.addView(container)
        root.addView(progress, FrameLayout.LayoutParams(-2, -2, android.view.Gravity.CENTER))
        setContentView(root)
        val holder = ServiceHolder.instance
        if (holder == null) {
            finish()
            return
        }
        val controller = holder.createUiFragment(this, this, container, AuthArgs(intent.getBooleanExtra("FAST_CONNECT", false)))
        this.controller = controller
        savedInstanceState?.let { controller.restoreState(it) }
        // A mailed link's token (NavigationHelper) goes to the first connector that takes its action.
        if (savedInstanceState == null) {
            IntentCompat.getParcelableExtra(intent, ACTION_TOKEN, ParcelableActionToken::class.java)
                ?.let { token -> controller.connectorGroup.connectors.any { it.handleAction(token) } }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        controller?.saveState(outState)
    }

    override fun navigator(): Any? = controller

    override fun controller(): AuthFlowController = controller!!

    override fun setProgressVisible(visible: Boolean) {
        progress.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        /** The extra of a mailed link's action and token. */
        const val ACTION_TOKEN = "ACTION_TOKEN"
    }
}
