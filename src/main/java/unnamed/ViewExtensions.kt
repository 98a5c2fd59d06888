package unnamed

import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/** Makes the web addresses in the text open on a tap. */
fun TextView.linkify() {
    Linkify.addLinks(this, Linkify.WEB_URLS)
}

/** The RecyclerView that a ViewPager2 holds as its only child. */
fun innerViewOf(pager: ViewPager2): RecyclerView = pager.getChildAt(0) as RecyclerView
