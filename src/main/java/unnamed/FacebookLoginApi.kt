package unnamed
import retrofit2.http.Query as j77
import retrofit2.http.POST as mg6

import com.torvito.android.v4.ui.connector.social.facebook.api.FacebookCodeResponse
import com.torvito.android.v4.ui.connector.social.facebook.api.FacebookLoginStatusResponse

/**
 * Endpoints of Facebook's device login flow.
 */
internal interface FacebookLoginApi {
    /**
     * Both endpoints take the app identifier as the access_token parameter.
     */
    @mg6("device/login")
    suspend fun requestDeviceCode(
        @j77("access_token") facebookAppId: String,
        @j77("scope") scope: String,
    ): FacebookCodeResponse

    /**
     * Poll with the long code returned by requestDeviceCode until the status response settles.
     */
    @mg6("device/login_status")
    suspend fun pollDeviceLoginStatus(
        @j77("access_token") facebookAppId: String,
        @j77("code") longCode: String,
    ): FacebookLoginStatusResponse
}
