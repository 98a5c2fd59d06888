/*
 * Links a refId to an image url; articleId may be null.
 */
package com.telsanex.elisa.data.network.model

data class PageArticle(
    val refId: String,
    val articleId: String?,
    val urlImage: String
)
