package unnamed

import android.content.Context
import android.content.Intent
import com.telsanex.avengers.news.detail.NewsDetailActivity

/** Builds the intent that opens the news detail screen on one article, by id or by path. */
object NewsDetailLauncher {
    fun intentFor(context: Context, id: String?, path: String?): Intent =
        Intent(context, NewsDetailActivity::class.java)
            .putExtras(NewsDetailActivityArgs(id = id, path = path).toBundle())
}
