package app.magazine.core.ui.reader

import app.magazine.core.data.repository.model.Article

/**
 * Orders articles as they come in the issue: by page, then by title.
 */
class ArticleComparator : Comparator<Article> by compareBy<Article>({ it.page }, { it.title })
