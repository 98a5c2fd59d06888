/*
 * Refers to one article with an optional image URL; instances sort by plain string order of
 * articleId.
 */
package com.telsanex.bliss.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticlePage(
    val refId: String,
    val articleId: String,
    val urlImage: String?
) : Comparable<ArticlePage> {
    override fun compareTo(other: ArticlePage): Int {
        return articleId.compareTo(other.articleId)
    }
}
