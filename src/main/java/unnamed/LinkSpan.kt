package unnamed

import android.text.style.ClickableSpan

/** A clickable span that knows whether it is being touched ([LinkClickMovementMethod] sets it). */
abstract class LinkSpan : ClickableSpan() {
    var pressed = false
}
