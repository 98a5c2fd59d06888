package unnamed

import android.view.View

fun View.makeVisible() {
    visibility = View.VISIBLE
}

/** Hidden but still taking its layout space. */
fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.makeGone() {
    visibility = View.GONE
}
