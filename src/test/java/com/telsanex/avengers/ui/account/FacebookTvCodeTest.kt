package com.telsanex.avengers.ui.account

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.facebook.FacebookSdk
import com.telsanex.kiosque.tvgrandeschaines.R
import com.torvito.android.v4.TorviToActivity
import com.torvito.android.v4.ui.connector.social.facebook.FacebookCodeTvActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.FacebookCodeViewModel
import unnamed.FacebookService

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television", shadows = [DeviceAccountManager::class])
class FacebookTvCodeTest {

    @Test
    fun onATvTheFacebookButtonShowsTheDeviceCodeAndReturnsTheTokenOnceEntered() {
        val app = AccountScreens()
        // Facebook's device login, answered through the screen's Graph API client: the code, then
        // the token once the user has entered it.
        val asked = mutableListOf<String>()
        val graph = OkHttpClient.Builder().addInterceptor { chain ->
            val url = chain.request().url
            asked += url.encodedPath
            val body = if (url.encodedPath.endsWith("login_status")) """{"access_token":"fb-token","expires_in":3600}"""
            else """{"expires_in":420,"interval":5,"code":"long-code","user_code":"AB12CD","verification_uri":"https://www.facebook.com/device"}"""
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build()
        FacebookSdk.setApplicationId("app-id")
        FacebookSdk.setClientToken("client-token")
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication())
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (activity is FacebookCodeTvActivity) ViewModelProvider(activity, viewModelFactory {
                    initializer { FacebookCodeViewModel { FacebookService(graph) } }
                })[FacebookCodeViewModel::class.java]
            }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })

        app.accountTab().requireView().findViewById<View>(R.id.loginBtn).performClick()
        val flow = app.follow(app.main, TorviToActivity::class.java)
        app.tap(flow, R.id.goToLoginBtn)
        app.tap(flow.window.decorView, "Facebook")
        val screen = app.follow(flow, FacebookCodeTvActivity::class.java)

        app.until { screen.isFinishing }
        assertEquals("AB12CD", screen.findViewById<TextView>(R.id.pmc_login_tv_code).text.toString())
        assertEquals(listOf("/device/login", "/device/login_status"), asked)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("fb-token", shadowOf(screen).resultIntent.getStringExtra("tokenUserSignUp"))
    }
}
