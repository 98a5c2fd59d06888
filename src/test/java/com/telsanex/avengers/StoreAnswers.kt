package com.telsanex.avengers

import dagger.hilt.android.EntryPointAccessors
import dagger.internal.DoubleCheck
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.robolectric.RuntimeEnvironment
import unnamed.AppComponent

/**
 * The store API's and the issue files' answers in a test, given through the program's own HTTP
 * client: [install] adds this interceptor to AppComponent's default client (settingsProvider), on
 * which the store's client (ApiService) and the issue downloader are built, so that each of their
 * calls is answered here from [answers] (the end of a path, and its JSON text or file bytes)
 * instead of the network; any other path gets a 404. [asked] keeps the paths asked, in order.
 */
class StoreAnswers(private val answers: Map<String, Any>) : Interceptor {

    val asked: MutableList<String> = CopyOnWriteArrayList()

    override fun intercept(chain: Interceptor.Chain): Response {
        val path = chain.request().url.encodedPath
        asked += path
        val answer = answers.entries.firstOrNull { path.endsWith(it.key) }?.value
        val body = when (answer) {
            is ByteArray -> answer.toResponseBody("image/jpeg".toMediaType())
            else -> (answer ?: "").toString().toResponseBody("application/json".toMediaType())
        }
        return Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
            .code(if (answer == null) 404 else 200).message("").body(body).build()
    }

    /** Must run before the program builds its store client, that is before its first store call. */
    fun install() {
        val component = EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), AppComponent::class.java)
        val instance = DoubleCheck::class.java.getDeclaredField("instance").apply { isAccessible = true }
        check(instance.get(component.searchProvider) !is OkHttpClient) { "the store's client is built already" }
        val client = (component.settingsProvider.get() as OkHttpClient).newBuilder().addInterceptor(this).build()
        instance.set(component.settingsProvider, client)
    }
}
