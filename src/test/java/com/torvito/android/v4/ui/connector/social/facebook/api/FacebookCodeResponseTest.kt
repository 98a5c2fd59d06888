/*
 * Decodes Facebook device-login JSON with Moshi. The snake_case keys of the code response fill
 * FacebookCodeResponse, and the login status response yields its access token and lifetime in
 * seconds. A pending-login body that holds only an error object must throw JsonDataException, so a
 * status without a token is never returned.
 */
package com.torvito.android.v4.ui.connector.social.facebook.api

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class FacebookCodeResponseTest {

    private val moshi = Moshi.Builder().build()

    @Test
    fun theDeviceLoginCodeAndThenTheTokenAreRead() {
        val code = moshi.adapter(FacebookCodeResponse::class.java).fromJson(
            """{"code":"c0de","user_code":"ABCD-1234","verification_uri":"https://www.facebook.com/device","expires_in":420,"interval":5}""")!!
        // The constructor order differs from the JSON key order: expires_in, interval, code,
        // user_code, verification_uri.
        assertEquals(FacebookCodeResponse(420, 5, "c0de", "ABCD-1234", "https://www.facebook.com/device"), code)

        val status = moshi.adapter(FacebookLoginStatusResponse::class.java).fromJson("""{"access_token":"EAAB","expires_in":5183944}""")!!
        assertEquals("EAAB", status.access_token)
        assertEquals(5183944, status.expires_in)
    }

    @Test(expected = JsonDataException::class)
    fun aPendingLoginWithoutTokenIsRefused() {
        moshi.adapter(FacebookLoginStatusResponse::class.java).fromJson("""{"error":{"code":31,"message":"authorization_pending"}}""")
    }
}
