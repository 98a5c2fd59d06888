/*
 * Feeds a ViewPager one TextView per article, and a null title shows as empty text. The view
 * itself is the page's key, so isViewFromObject compares identity and destroyItem removes that
 * same view.
 */
package app.magazine.core.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.magazine.core.data.repository.model.Article

/**
 * The articles of an issue, one a page, each shown by its title.
 */
class ArticleAdapter(private val articles: List<Article>) : PagerAdapter() {

    override fun getCount() = articles.size

    override fun isViewFromObject(view: View, item: Any) = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val text = TextView(container.context)
        // Throws IndexOutOfBoundsException if position reaches getCount.
        text.text = articles[position].title
        container.addView(text)
        return text
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
}
