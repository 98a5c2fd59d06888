package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/** The RecyclerView that a ViewPager2 holds as its only child. */
fun innerViewOf(pager: ViewPager2): RecyclerView = pager.getChildAt(0) as RecyclerView
