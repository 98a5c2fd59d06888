/*
 * Describes one article with its title, counts defaulting to zero, optional section and theme,
 * page numbers and article entries; instances sort by first page number.
 */
package com.telsanex.bliss.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticlePageInfo(
    val title: String,
    val wordCount: Int = 0,
    val characterCount: Int = 0,
    val section: String?,
    val theme: String?,
    val pages: List<Int>,
    val articles: List<ArticlePage>
) : Comparable<ArticlePageInfo> {
    // Compares by first page number; an entry without pages sorts before one with pages
    override fun compareTo(other: ArticlePageInfo): Int {
        // For pages [5, 6] against [3], 5 is compared with 3, so this entry sorts after the other.
        return if (pages.isNotEmpty() && other.pages.isNotEmpty()) {
            pages.first().compareTo(other.pages.first())
        } else if (other.pages.isNotEmpty()) {
            if (pages.isEmpty()) -1 else 0
        } else if (pages.isEmpty()) 0 else 1
    }
}
