/*
 * Holds a page number with its url; urlImage may be null.
 */
package com.telsanex.elisa.data.network.model

data class Page(
    val page: Int,
    val url: String,
    val urlImage: String?
)
