/*
 * Navigation action to the news-of-tag list fragment.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavDirections

import com.telsanex.kiosque.tvgrandeschaines.R

data class GoToNewsOfTagListAction(
    val title: String,
    val slug: String
) : NavDirections {
    override val actionId: Int get() = R.id.actionGoToNewsOfTagListFragment

    /**
     * The arguments bundle is rebuilt on each read, carrying title and slug as strings under those
     * keys.
     */
    override val arguments: Bundle get() = Bundle().apply {
        putString("title", this@GoToNewsOfTagListAction.title)
        putString("slug", this@GoToNewsOfTagListAction.slug)
    }

    override fun toString() = "ActionGoToNewsOfTagListFragment(title=$title, slug=$slug)"
}
