package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telsanex.recyclerviewtoolbox.RecyclerEmptyView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EmptyViewObserverTest {

    private val context = RuntimeEnvironment.getApplication()

    private class Items(vararg items: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val items = items.toMutableList()
        override fun getItemCount() = items.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
    }

    @Test
    fun theEmptyViewShowsWhileTheVisibleListHasNoItems() {
        val list = RecyclerEmptyView(context, Robolectric.buildAttributeSet().build())
        val empty = View(context)
        list.emptyView = empty
        // No adapter counts as empty.
        assertEquals(View.VISIBLE, empty.visibility)

        val adapter = Items()
        list.adapter = adapter
        assertEquals(View.VISIBLE, empty.visibility)
        adapter.items += "issue 1"
        adapter.notifyItemInserted(0)
        assertEquals(View.INVISIBLE, empty.visibility)
        adapter.items.clear()
        adapter.notifyItemRemoved(0)
        assertEquals(View.VISIBLE, empty.visibility)

        // A hidden list shows no empty view either.
        list.visibility = View.GONE
        adapter.notifyDataSetChanged()
        assertEquals(View.INVISIBLE, empty.visibility)
    }

    @Test
    fun onlyTheCurrentAdapterDrivesTheEmptyView() {
        val list = RecyclerEmptyView(context, Robolectric.buildAttributeSet().build())
        val empty = View(context)
        list.emptyView = empty
        val first = Items()
        list.adapter = first
        list.adapter = Items("issue 1")
        assertEquals(View.INVISIBLE, empty.visibility)

        first.notifyDataSetChanged()
        assertEquals(View.INVISIBLE, empty.visibility)
    }
}
