package unnamed

import com.telsanex.avengers.news.detail.item.NewsDetailFragment

/**
 * Saves the current article as a bookmark through the fragment's handler, passing the binding's
 * root view. Returns early without an article, and throws if binding is null.
 */
suspend fun saveBookmark(fragment: NewsDetailFragment) {
    val article = fragment.getArticle() ?: return
    val navigator = fragment.saveBookmarkHandler
    val view = (fragment.binding!! as NewsDetailBinding).root
    navigator.save(view, article)
}
