/*
 * Holds one parution's data from the network layer; every field is a constructor parameter with no
 * default, while titleId, tagId, productId, authProvider, toc, zip, pages and assets may be null.
 */
package com.telsanex.elisa.data.network.model

data class NetworkParution(
    val hash: String,
    val title: String,
    val titleId: String?,
    val tagId: String?,
    val numParution: String,
    val productId: String?,
    val dateParution: String,
    val lastUpload: String,
    val authProvider: String?,
    val nbPages: Int,
    val isFree: Boolean,
    val hasToc: Boolean,
    val ratio: Double,
    val availableForSale: Boolean,
    val toc: List<PageInfo>?,
    val zip: List<Page>?,
    val pages: List<String>?,
    val assets: Assets?
)
