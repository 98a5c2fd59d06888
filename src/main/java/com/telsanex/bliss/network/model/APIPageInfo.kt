/*
 * Carries a title, an optional section and theme, page numbers, counts and articles parsed from
 * JSON, and converts them into ArticlePageInfo.
 */
package com.telsanex.bliss.network.model

import com.telsanex.bliss.data.model.ArticlePage
import com.telsanex.bliss.data.model.ArticlePageInfo
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class APIPageInfo(
    val title: String,
    val section: String?,
    val theme: String?,
    val pages: List<Int>,
    val wordCount: Int? = 0,
    val characterCount: Int? = 0,
    val articles: List<APIPageArticle>
) {
    /**
     * Null counts become 0. Each article keeps its urlImage only when its image is non-null, so an
     * article with a null image and a set urlImage gives null.
     */
    fun toArticlePageInfo(): ArticlePageInfo {
        return ArticlePageInfo(title, wordCount ?: 0, characterCount ?: 0, section, theme, pages,
              articles.map { it ->
                  ArticlePage(it.refId, it.articleId, if (it.image != null) it.urlImage else null)
              })
    }
}
