package com.telsanex.elisa.data.local.model

import unnamed.IssuePage

/**
 * An issue of the other version's catalogue: its number, release date (epoch milliseconds), cover
 * ratio, whether it is free, its pages once downloaded and whether it has a table of contents;
 * other values (such as [PRICE]) sit in [attributes].
 */
data class Issue(
    val id: String,
    val title: String?,
    val number: String?,
    val date: Long,
    val ratio: Float,
    val isFree: Boolean,
    val attributes: Map<String, Any?> = emptyMap(),
    val pages: List<IssuePage> = emptyList(),
    val toc: Boolean = false
) {
    companion object {
        const val PRICE = "price"
    }
}
