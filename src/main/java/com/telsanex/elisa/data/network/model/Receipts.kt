/*
 * Bundles Android receipts with nullable, reassignable prismashop and free fields.
 */
package com.telsanex.elisa.data.network.model

data class Receipts(
    val androidReceipts: List<Receipt>,
    var prismashop: PrismashopData?,
    var free: List<String>?
)
