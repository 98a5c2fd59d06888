/*
 * Holds one process-wide Retrofit client, built on the first call to with. Its base URL comes from
 * the app's string resources, and its OkHttp client has 60-second connect and read timeouts.
 * postActivities then forwards to the generated RestInterface and runs the request synchronously,
 * so with must be called before it.
 */
package tv.zenbetix.witness.mediarithmics.data.network

import android.content.Context
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import tv.zenbetix.witness.mediarithmics.R
import tv.zenbetix.witness.mediarithmics.data.network.model.NetworkActivity

object RestService {

    val TAG = "TAG-" + this::class.java.simpleName
    /**
     * Acts as the built-once flag. While it is non-null, later with calls skip setup, so their
     * context and logging arguments have no effect.
     */
    var ctx: Context? = null

    lateinit var service: RestInterface
    lateinit var retrofit: Retrofit

    private fun generateOkHttpClient(logging: Boolean): OkHttpClient {
        val builder = OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)

        if (logging) {
            val interceptor = HttpLoggingInterceptor()
            // BODY level logs headers plus the full request and response bodies.
            interceptor.level = HttpLoggingInterceptor.Level.BODY
            builder.addInterceptor(interceptor)
        }

        return builder.build()
    }

    @JvmStatic
    fun with(context: Context, logging: Boolean = false): RestService {
        if ((ctx == null)) {
            ctx = context.applicationContext
            retrofit = Retrofit.Builder().baseUrl(ctx?.getString(R.string.WITNESS_MICS_API_URL))
                    .client(generateOkHttpClient(logging))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            service = retrofit.create(RestInterface::class.java)
        }
        return this
    }

    fun postActivities(datamartId: String,
                       userActivity: NetworkActivity,
                       headers: Map<String, String>): Response<Any> {
        // Blocks the calling thread until the response arrives. The access to the lateinit service
        // throws if with has not run first.
        return service.postActivities(datamartId, userActivity, headers).execute()
    }
}
