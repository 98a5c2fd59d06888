/*
 * Holds one news item read from JSON and exposes it through NewsEntry; toArticleRef keeps only the
 * title UUID, title and category. A missing nbWords, numParution or count defaults to 0.
 */
package com.telsanex.bliss.network.model

import java.time.LocalDate
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class APINews(
    override val title: String?,
    override val titleUUID: String,
    val hashParution: String,
    override val articleTitle: String?,
    val articleId: String,
    override val nbWords: Int? = 0,
    override val image: String?,
    override val dateParution: LocalDate?,
    override val numParution: Int = 0,
    val category: String?,
    override val count: Int = 0,
    override val metadata: APIMetadata?
) : NewsEntry {

    override fun toArticleRef() = ArticleRef(
        uuid = titleUUID,
        title = title,
        category = category
    )
}
