package app.magazine.core.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.telsanex.elisa.data.local.model.Issue
import com.telsanex.elisa.util.Formatter

/**
 * The pages of an issue, one image a page.
 */
class IssueAdapter(private val issue: Issue) : PagerAdapter() {

    override fun getCount() = issue.pages.size

    override fun isViewFromObject(view: View, item: Any) = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = ImageView(container.context)
        container.addView(image)
        Glide.with(image).load(Formatter.pageUrl(issue.id, issue.pages[position].page)).into(image)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)

    /**
     * Pages are redrawn when they are ready, so every page view is made anew.
     */
    override fun getItemPosition(item: Any) = POSITION_NONE
}
