/*
 * Moshi generates an adapter that reads the snake_case JSON keys straight into these fields.
 */
package com.torvito.android.v4.ui.connector.social.facebook.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class FacebookCodeResponse(
    val expires_in: Int,
    val interval: Int,
    val code: String,
    val user_code: String,
    val verification_uri: String,
)
