package unnamed

import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telsanex.kiosque.tvgrandeschaines.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DividerDecorationTest {

    private class Cells(private val types: List<Int>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 50)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

        override fun getItemViewType(position: Int) = types[position]

        override fun getItemCount() = types.size
    }

    private fun bottomOffsets(types: List<Int>, decoration: DividerDecoration): List<Rect> {
        val list = RecyclerView(RuntimeEnvironment.getApplication())
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = Cells(types)
        list.measure(
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
        )
        list.layout(0, 0, 400, 1000)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .sortedBy { list.getChildAdapterPosition(it) }
            .map { child -> Rect().also { decoration.getItemOffsets(it, child, list, RecyclerView.State()) } }
    }

    // The view types the news list draws dividers under.
    private val newsTypes = listOf(1001, 1002, R.layout.cell_news_item_small, R.layout.cell_news_item_no_img)

    @Test
    fun newsCellsGetRoomForTheDividerBelowThemAndOtherCellsNone() {
        val divider = GradientDrawable().apply { setSize(400, 3) }
        val types = listOf(R.layout.cell_news_item_small, 7, R.layout.cell_news_item_no_img, 1001)

        val offsets = bottomOffsets(types, DividerDecoration(divider, newsTypes))

        assertEquals(listOf(Rect(0, 0, 0, 3), Rect(), Rect(0, 0, 0, 3), Rect(0, 0, 0, 3)), offsets)
    }

    @Test
    fun aThemeWithoutADividerLeavesEveryCellWithoutRoom() {
        val offsets = bottomOffsets(listOf(1001, 1002), DividerDecoration(null, newsTypes))

        assertEquals(listOf(Rect(), Rect()), offsets)
    }
}
