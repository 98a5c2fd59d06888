package contact.sdk.core

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import tv.zenbetix.contact.data.network.RestInterface
import java.lang.ref.WeakReference

/**
 * The contact SDK's settings once it is set up, and the screens of the SDK that are open now, held
 * weakly so that a request finishing late never keeps a closed screen alive.
 */
class ContactState {
    companion object {
        lateinit var appId: String

        var okhttp: OkHttpClient? = null

        var tag: String? = null

        var endpoint: String? = null

        var label: String? = null

        /** Extra entries sent with every message, added after (and over) the device details. */
        var extraInfo: Map<String, String>? = null

        lateinit var restService: ContactApiClient

        var activeForm: WeakReference<FormView>? = null

        var activeContactView: WeakReference<ContactView>? = null

        /** The subject picked in the list, shown on the form. */
        var subject: String? = null

        /** The sender's address, when known, to fill the form with. */
        var author: String? = null

        /**
         * Sets the SDK up for the form [appId] at [endpoint], as the app's own set-up does, and
         * returns the state it now holds.
         */
        fun newInstance(appId: String, okhttp: OkHttpClient, endpoint: String, additionalInfos: Map<String, String>?): ContactState {
            this.appId = appId
            this.okhttp = okhttp
            this.endpoint = endpoint
            extraInfo = additionalInfos
            // The screens take the answers on the main thread; Retrofit answers there by itself only on
            // Android's own VM, not under Robolectric.
            ContactApiClient.restInterface = Retrofit.Builder().baseUrl(endpoint).callFactory(okhttp).callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .addConverterFactory(GsonConverterFactory.create(Gson())).build().create(RestInterface::class.java)
            restService = ContactApiClient
            return ContactState()
        }
    }
}
