/*
 * Holds one right-error entry, with a message and productId that may each be null.
 */
package com.telsanex.elisa.data.network.model

data class NetworkRightErrorMessage(
    val message: String?,
    val productId: String?
)
