package unnamed

import android.text.style.URLSpan
import android.view.View

/** A link that opens its URL when [LinkClickMovementMethod] reports a tap on it. */
class UrlClickSpan(private val url: String) : LinkSpan() {
    override fun onClick(widget: View) = URLSpan(url).onClick(widget)
}
