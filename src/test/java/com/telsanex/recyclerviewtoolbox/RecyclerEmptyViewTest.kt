/*
 * Drives RecyclerEmptyView under Robolectric with a small adapter whose item count each test sets
 * by hand, and checks when the list's empty view turns VISIBLE or INVISIBLE. Each test assigns
 * emptyView and adapter, then changes the count and sends the matching notify call, because the
 * list only hears of changes through adapter notifications. The cases cover inserts and removals,
 * replacing the adapter, data that changes while the list is detached from a window, and a list
 * that is itself GONE.
 */
package com.telsanex.recyclerviewtoolbox

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RecyclerEmptyViewTest {

    /**
     * count is mutable so a test can change what getItemCount reports. Each change must be
     * followed by the notify call for the same range so the list learns of it.
     */
    private class Items(var count: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        override fun getItemCount() = count
    }

    private val context = RuntimeEnvironment.getApplication()
    /**
     * An empty attribute set lets the view be built through its XML-style constructor without
     * inflating a layout.
     */
    private val list = RecyclerEmptyView(context, Robolectric.buildAttributeSet().build())
    private val emptyView = View(context)

    @Test
    fun theEmptyViewShowsOnlyWhileTheListHasNoItems() {
        val items = Items(0)
        list.emptyView = emptyView
        list.adapter = items
        assertEquals(View.VISIBLE, emptyView.visibility)

        items.count = 2
        items.notifyItemRangeInserted(0, 2)
        assertEquals(View.INVISIBLE, emptyView.visibility)

        items.count = 0
        items.notifyItemRangeRemoved(0, 2)
        assertEquals(View.VISIBLE, emptyView.visibility)
    }

    @Test
    fun aReplacedAdapterIsReleasedAndTheNewOneDecides() {
        val old = Items(0)
        list.emptyView = emptyView
        list.adapter = old
        // Assigning the second adapter must unregister the list's observer from the first.
        // hasObservers on the old adapter checks that, and the visibility then follows the new
        // adapter's three items.
        list.adapter = Items(3)

        assertEquals(View.INVISIBLE, emptyView.visibility)
        assertFalse("the list still listens to its old adapter", old.hasObservers())
    }

    @Test
    fun dataThatArrivesWhileTheListIsDetachedDecidesOnceItIsAttachedAgain() {
        // android.R.id.content of a set-up activity is a parent that is really attached to a
        // window, so addView and removeView run the list's attach and detach callbacks.
        val window = Robolectric.buildActivity(Activity::class.java).setup().get().findViewById<ViewGroup>(android.R.id.content)
        val items = Items(0)
        list.emptyView = emptyView
        list.adapter = items
        window.addView(list)
        // A pager detaches its page and attaches it again.
        window.removeView(list)
        // The insert happens while the list is detached. The assertion after re-adding shows that
        // the visibility is worked out again on attach, and the removal that follows shows the
        // list still listens afterwards.
        items.count = 2
        items.notifyItemRangeInserted(0, 2)
        window.addView(list)
        assertEquals(View.INVISIBLE, emptyView.visibility)

        items.count = 0
        items.notifyItemRangeRemoved(0, 2)
        assertEquals(View.VISIBLE, emptyView.visibility)
    }

    @Test
    fun aHiddenListNeverShowsItsEmptyView() {
        // The list is GONE before it gets an empty adapter. Here the adapter is set before
        // emptyView, the reverse of the other tests, and the empty view still stays INVISIBLE.
        list.visibility = View.GONE
        list.adapter = Items(0)
        list.emptyView = emptyView
        assertEquals(View.INVISIBLE, emptyView.visibility)
    }
}
