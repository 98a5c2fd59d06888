package com.telsanex.elisa.ui.detail

import android.view.View
import com.telsanex.elisa.ui.reader.FullSlideshowActivity

/**
 * Opens the preview of the screen's issue in the reader.
 */
class PreviewClickListener(@JvmField val screen: BaseActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        screen.issue?.let { FullSlideshowActivity.start(screen, it.id, 0, preview = true) }
    }
}
