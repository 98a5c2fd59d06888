/*
 * Reads the current issue's articles through the shared DatabaseAccess, and with no issue or no
 * instance set the adapter gets an empty list.
 */
package app.magazine.core.ui.reader

import app.magazine.core.ui.adapter.ArticleAdapter
import app.storage.database.access.DatabaseAccess
import java.util.concurrent.Callable

/**
 * Builds the articles' adapter of the reader's issue.
 */
class ArticleAdapterCallable(private val reader: BaseReaderActivity) : Callable<ArticleAdapter> {

    override fun call() = ArticleAdapter(reader.getCurrentIssue()?.let { DatabaseAccess.instance?.articles(it.id) }.orEmpty())
}
