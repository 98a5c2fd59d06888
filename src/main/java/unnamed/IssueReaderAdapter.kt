/*
 * Supplies a ViewPager2 with one reader fragment per article page, passing the page position,
 * issue id, title, number and article id as arguments.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telsanex.bliss.data.model.ArticlePage
import com.telsanex.bliss.ui.reader.ReaderActivity

class IssueReaderAdapter(activity: ReaderActivity, val issue: Magazine, origin: PageOrigin) :
    FragmentStateAdapter(activity) {

    val pages = ArrayList<ArticlePage>()

    override fun createFragment(position: Int): Fragment {
        val page = pages[position]
        val fragment = ReaderArticleFragment()
        val bundle = Bundle(5)
        bundle.putInt("page", position)
        bundle.putString("id", issue.id)
        bundle.putString("title", issue.title)
        bundle.putInt("number", issue.number)
        bundle.putString("article", page.articleId)
        fragment.arguments = bundle
        return fragment
    }

    override fun getItemCount(): Int = pages.size

    /**
     * Stable ids come from this list while the item count comes from pages, so whoever fills them
     * must keep both lists the same length and order.
     */
    val itemIds = ArrayList<Long>()

    override fun getItemId(position: Int): Long = itemIds[position]

    override fun containsItem(itemId: Long): Boolean {
        return itemIds.contains(itemId)
    }
}
