package com.telsanex.bliss.network.model

import java.time.LocalDate

/** An article of a magazine issue as the content API lists it. */
interface NewsEntry {
    val title: String?
    val titleUUID: String
    val articleTitle: String?
    val nbWords: Int?
    val image: String?
    val dateParution: LocalDate?
    val numParution: Int
    val count: Int
    val metadata: APIMetadata?

    fun toArticleRef(): ArticleRef
}
