package unnamed

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

/** The default banner placeholder: a centred spinner shown while the ad loads. */
open class AdContextView(context: Context) : FrameLayout(context), ProgressIndicator {
    @JvmField
    val kind: Int = 0

    @JvmField
    val progressBar: ProgressBar = ProgressBar(context)

    init {
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
