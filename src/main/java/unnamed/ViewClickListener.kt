package unnamed

import android.view.View

/** A click listener whose kind picks the target it reports to: 19, a page renderer's picture. */
class ViewClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            19 -> (target as PageFormatRenderer).userActionListener.onSingleTapToFullScreen(v)
        }
    }
}
