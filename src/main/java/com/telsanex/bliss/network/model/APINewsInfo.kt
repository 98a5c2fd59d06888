/*
 * Holds a news entry whose nbWords key arrives as a string in words; toArticleRef copies the UUID,
 * title and category.
 */
package com.telsanex.bliss.network.model

import java.time.LocalDate
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class APINewsInfo(
    override val title: String?,
    override val titleUUID: String,
    override val articleTitle: String?,
    @Json(name = "nbWords")
    val words: String? = "0", // Can't use nbWords here, it's already taken.
    override val image: String?,
    override val dateParution: LocalDate?,
    override val numParution: Int,
    val category: String?,
    override val count: Int = 0,
    override val metadata: APIMetadata?
) : NewsEntry {

    /**
     * "250" gives 250, while null or non-numeric text such as "abc" gives 0; because it is
     * declared in the body, data-class equals and hashCode ignore it.
     */
    override val nbWords: Int = words?.toIntOrNull() ?: 0

    override fun toArticleRef() = ArticleRef(
        uuid = titleUUID,
        title = title,
        category = category
    )
}
