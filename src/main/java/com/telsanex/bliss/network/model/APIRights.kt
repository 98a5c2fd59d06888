/*
 * Moshi-decoded rights response: granted rights, separate warning and error payloads, a label, a
 * signature, and cache and authorization flags.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonClass

/**
 * A missing force-revalidation key decodes as false.
 */
@JsonClass(generateAdapter = true)
data class APIRights(
        val isForceRevalidationReceipts : Boolean? = false,
        val rights: List<APIParutionElisa>?,
        val warnings : NetworkRightError?,
        val errors: NetworkRightError?,
        val warningLabel: String?,
        val signature: String?,
        val useCache: Boolean?,
        val authorize: Boolean?
)
