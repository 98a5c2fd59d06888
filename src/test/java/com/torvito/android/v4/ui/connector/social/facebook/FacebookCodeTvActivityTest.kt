/*
 * Starts FacebookCodeTvActivity under Robolectric and checks its two display states: a spinner
 * while no device code exists, then the code content once the view model publishes one. Coil's
 * global image loader is first replaced by one whose OkHttp client answers every request with 404,
 * so loading the background never reaches the network. The test then finds the only
 * FacebookCodeViewModel in the activity's ViewModelStore and sets its deviceCode value directly.
 * The screen must hide the spinner and show the user code and the verification URI.
 */
package com.torvito.android.v4.ui.connector.social.facebook

import android.os.Looper
import android.view.View
import android.widget.TextView
import coil.Coil
import coil.ImageLoader
import com.telsanex.kiosque.tvgrandeschaines.R
import com.torvito.android.v4.ui.connector.social.facebook.api.FacebookCodeResponse
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.FacebookCodeViewModel

@RunWith(RobolectricTestRunner::class)
class FacebookCodeTvActivityTest {

    @Test
    fun showsTheDeviceCodeOnceFacebookGivesOne() {
        // The background photo is answered with a 404 here, without the network.
        val offline = OkHttpClient.Builder().addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(404).message("offline")
                .body("".toResponseBody()).build()
        }.build()
        // This has to run before the activity is built, so that the activity's image requests go
        // through this loader.
        Coil.setImageLoader(ImageLoader.Builder(RuntimeEnvironment.getApplication()).okHttpClient(offline).build())

        val activity = Robolectric.buildActivity(FacebookCodeTvActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The Facebook SDK is not set up, so no code comes: only the spinner shows.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.progress_bar).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.pmc_login_code_content).visibility)

        val store = activity.viewModelStore
        // single() fails if the store holds no FacebookCodeViewModel or more than one. The
        // assertions right after show that the views change without idling the looper.
        store.keys().map { store[it] }.filterIsInstance<FacebookCodeViewModel>().single().deviceCode.value =
            FacebookCodeResponse(420, 5, "long-code", "AB12CD", "https://www.facebook.com/device")
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_bar).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.pmc_login_code_content).visibility)
        assertEquals("AB12CD", activity.findViewById<TextView>(R.id.pmc_login_tv_code).text.toString())
        assertEquals("https://www.facebook.com/device", activity.findViewById<TextView>(R.id.pmc_login_tv_nextstep).text.toString())
    }
}
