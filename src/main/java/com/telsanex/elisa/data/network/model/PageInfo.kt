/*
 * Groups a page's title, section, theme, page numbers and article entries.
 */
package com.telsanex.elisa.data.network.model

data class PageInfo(
    val title: String,
    val section: String,
    val theme: String,
    val pages: List<Int>,
    val articles: List<PageArticle>
)
