package com.telsanex.elisa.ui.detail

import android.view.View
import com.telsanex.elisa.util.AppConfig

/**
 * Opens the preview of the screen's issue in the reader.
 */
class PreviewClickListener(@JvmField val screen: BaseActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        screen.issue?.let { AppConfig.router().openIssueReader(screen, it.id) }
    }
}
