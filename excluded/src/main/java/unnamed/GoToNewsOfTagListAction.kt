/*
 * A navigation action to the news-of-tag list fragment. It carries the title and slug as Bundle
 * strings under the keys "title" and "slug".
 */
package unnamed

import android.os.Bundle
import com.telsanex.kiosque.tvgrandeschaines.R

data class GoToNewsOfTagListAction(
        val title: String,
        val slug: String
) : NavigationDirections {
    override fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("title", this.title)
        bundle.putString("slug", this.slug)
        return bundle
    }

    override val actionId: Int
        get() = R.id.actionGoToNewsOfTagListFragment

    override fun toString(): String = "ActionGoToNewsOfTagListFragment(title=$title, slug=$slug)"
}
