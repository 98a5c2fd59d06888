/*
 * Declares the two POST calls of the device login flow, with every value sent as a query
 * parameter. One call requests a code for a scope, and the other polls the login status for a
 * code.
 */
package unnamed

import com.torvito.android.v4.ui.connector.social.facebook.api.FacebookCodeResponse
import com.torvito.android.v4.ui.connector.social.facebook.api.FacebookLoginStatusResponse
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Endpoints of Facebook's device login flow.
 */
internal interface FacebookLoginApi {
    @POST("device/login")
    suspend fun requestDeviceCode(
        @Query("access_token") facebookAppId: String,
        @Query("scope") scope: String,
    ): FacebookCodeResponse

    @POST("device/login_status")
    suspend fun pollDeviceLoginStatus(
        @Query("access_token") facebookAppId: String,
        @Query("code") longCode: String,
    ): FacebookLoginStatusResponse
}
