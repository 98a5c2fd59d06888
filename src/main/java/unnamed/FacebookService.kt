package unnamed

import com.facebook.FacebookSdk
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** Facebook's Graph API for the device login, with the app's client access token. */
internal class FacebookService {
    val facebookAPI: FacebookLoginApi = Retrofit.Builder()
        .baseUrl("https://graph.facebook.com/")
        .addConverterFactory(MoshiConverterFactory.create())
        .build()
        .create(FacebookLoginApi::class.java)

    /** The client token form "app id|client token"; throws while the Facebook SDK is not set up. */
    val accessToken: String
        get() = FacebookSdk.getApplicationId() + "|" + FacebookSdk.getClientToken()
}
