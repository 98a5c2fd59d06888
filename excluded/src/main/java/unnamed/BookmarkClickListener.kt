/*
 * On a click, builds a "sus" payload describing the favorited ids and starts the login flow with
 * it for a result. Each id becomes one string formatted from its title and contentId(), and the
 * strings are joined with underscores into the content passed to susFactory.create.
 */
package unnamed

import android.view.View
import com.telsanex.kiosque.tvgrandeschaines.R

class BookmarkClickListener(private val presenter : BookmarkPresenter, private val activity: Pager, private val favoriteActionStatus: FavoriteStatus): View.OnClickListener {
    override fun onClick(v: View) {
        val navigator = presenter.accountNavigator
        val susName = activity.getString(R.string.pmc_sus_name_bookmark)
        val susInterface = activity.getString(R.string.pmc_sus_interface_bookmark)
        // This cast throws ClassCastException unless the status is a FavoriteStatusWithIds. An
        // empty ids list yields an empty content string.
        val ids = (favoriteActionStatus as FavoriteStatusWithIds).ids
        val susFactory = presenter.susFactory
        val contents = ArrayList<String>()
        for (item in ids) {
            contents.add(susFactory.context.getString(R.string.pmc_sus_content_bookmark, item.title, item.contentId()))
        }
        val sus = susFactory.create(susName, susInterface, contents.joinToString("_"))
        // Both casts throw if the navigator or its intent factory is of another type.
        val loginIntents = (navigator as DefaultAccountNavigator).intents as LoginIntentFactory
        activity.startActivityForResult(loginIntents.create(activity, true, sus), 42)
    }
}
