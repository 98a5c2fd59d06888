package unnamed

import com.telsanex.bliss.ui.reader.adapter.page.html.ArticlePageViewModel

/**
 * Puts an article's HTML into the reader's page template, with the asset folder as the
 * page's base address; before the template is read, the article is shown as it is.
 */
class RenderAction(private val viewModel: ArticlePageViewModel) : suspend (String?, String?, String) -> String? {
    override suspend fun invoke(template: String?, html: String?, assetUrl: String): String? {
        if (template.isNullOrEmpty()) return html
        return template.replace("{{baseUrl}}", assetUrl).replace("{{body}}", html.orEmpty())
    }
}
