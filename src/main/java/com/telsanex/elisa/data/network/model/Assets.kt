/*
 * Pairs an optional list of Page entries with an optional eddZip string.
 */
package com.telsanex.elisa.data.network.model

data class Assets(
    val urlImages: List<Page>?,
    val eddZip: String?
)
