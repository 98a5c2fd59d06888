package com.telsanex.bliss.network.model

/** The reference of a listed article: its title's uuid, its title and its category. */
data class ArticleRef(
    val uuid: String,
    val title: String?,
    val category: String?
)
