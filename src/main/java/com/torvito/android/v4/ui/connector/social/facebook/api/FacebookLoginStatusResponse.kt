/*
 * Moshi-parsed login result holding an access token and its expires_in value.
 */
package com.torvito.android.v4.ui.connector.social.facebook.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class FacebookLoginStatusResponse(
    val access_token: String,
    val expires_in: Int
)
