package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torvito.android.v4.ui.connector.social.facebook.api.FacebookCodeResponse
import com.torvito.android.v4.ui.connector.social.facebook.api.FacebookLoginStatusResponse

/** The Facebook device login of the TV screen: the code that the user enters on Facebook's page. */
internal class FacebookCodeViewModel : ViewModel() {
    val deviceCode = MutableLiveData<FacebookCodeResponse?>(null)
    val loginState: LiveData<FacebookCodeResponse?> = deviceCode
    val facebookService = lazy { FacebookService() }

    /** Facebook's answer once the user has entered the code: the login's access token. */
    val loginStatus = MutableLiveData<FacebookLoginStatusResponse>()

    suspend fun facebookCodeLogin() = FacebookLoginRequest(this).run()
}
