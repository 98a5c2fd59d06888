/*
 * Static providers for the dependency graph: a Moshi with java.time adapters, HTTP clients, the
 * Retrofit API service, a consent reader, the PMC SDK and the SQLDelight database.
 * provideOkHttpClient extends whichever client it is given, and provideApiService attaches a
 * client to a Retrofit builder, so timeouts, cache and interceptors carry through to API calls.
 * initPmc also publishes its result through ServiceHolder.
 */
package unnamed

import retrofit2.Retrofit

import app.cash.sqldelight.adapter.primitive.FloatColumnAdapter
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter
import okhttp3.Cache
import android.content.Context
import com.telsanex.bliss.network.parsing.LocalDateParser
import com.telsanex.bliss.network.parsing.OffsetDateTimeParser
import com.telsanex.kiosque.tvgrandeschaines.R
import java.time.LocalDate
import java.time.OffsetDateTime
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import com.squareup.moshi.Moshi
import app.cash.sqldelight.db.SqlDriver

abstract class NetworkModule : InjectionModule {

    companion object {

        @JvmStatic
        fun provideMoshi(module: DaggerModule): Moshi {
            // Registers type-specific adapters so OffsetDateTime and LocalDate fields are read and
            // written by these parsers.
            return Moshi.Builder().apply {
                add(OffsetDateTime::class.java, OffsetDateTimeParser())
                add(LocalDate::class.java, LocalDateParser())
            }.build()
        }

        @JvmStatic
        fun provideApiService(
            module: DaggerModule,
            okHttpClient: OkHttpClient,
            retrofit: Retrofit.Builder,
        ): ApiService {
            // The Retrofit builder must already carry a base URL or build throws; every ApiService
            // call then uses this client's cache and interceptors.
            return retrofit.client(okHttpClient).build().create(ApiService::class.java)
        }

        @JvmStatic
        fun provideOkHttpClient(
            module: DaggerModule,
            context: Context,
            okHttpClient: OkHttpClient,
            sourceIdInterceptor: SourceIdInterceptor,
        ): OkHttpClient {
            // newBuilder copies the given client's settings and shares its connection pool, so
            // timeouts and interceptors already on it are kept and only added to.
            return okHttpClient.newBuilder().apply {
                // Responses are cached in a subdirectory of the app cache dir, capped at 1024 *
                // 1024 * 2 = 2,097,152 bytes.
                cache(Cache(File(context.cacheDir, "bliss"), 1024 * 1024 * 2L))
                sourceIdInterceptor?.let { addInterceptor(it) }
            }.build()
        }

        @JvmStatic
        fun provideDefaultOkHttpClient(
            context: Context,
            setup: ClientInfo
        ): OkHttpClient {
            // Builds a fresh client; connect and read each time out after 60 seconds, and every
            // request passes through UserAgentInterceptor.
            return OkHttpClient.Builder().apply {
                connectTimeout(60, TimeUnit.SECONDS)
                readTimeout(60, TimeUnit.SECONDS)
                addInterceptor(UserAgentInterceptor(context))
            }.build()
        }

        @JvmStatic
        fun provideStore(context: Context): ConsentReader? {
            return ConsentManager(context, null)
        }

        @JvmStatic
        fun initPmc(
            module: DaggerModule,
            pmcConfig: PmcConfig,
        ): ServiceHolder {
            // Assembles the SDK in order: API client with token storage, then user repository and
            // auth manager, then login connectors, then SdkConfig.
            val trackingProvider = PmcTrackingProvider(pmcConfig)
            val builder = SdkConfigBuilder()
            val apiUrl = pmcConfig.environment.apiUrl
            // Wrapped in lazy, so pmcConfig.headers is read on first access of the Lazy, not here.
            val headers = lazy { pmcConfig.headers }
            val apiConfig = ApiConfig(apiUrl, headers)
            val context = pmcConfig.context
            val googleWebClientId = context.getString(R.string.pmc_google_web_client_id)
            val apiClient = ApiClient(context, TokenStorage(context), apiConfig)
            // Assumes apiClient.services is an ApiServices; the token holder keyed "pmc" shares
            // apiClient's token storage.
            val userRepository = UserRepository(
                (apiClient.services as ApiServices).authService.value,
                AuthProviderHolder("pmc", apiClient.tokenStorage),
                apiClient.components,
            )
            val authManager = AuthManager(context, userRepository)
            val connectors = mutableListOf<AuthSession2>(
                GoogleTokenProvider(context, googleWebClientId, authManager),
                AuthConnector(authManager),
                ShopService(authManager),
            )
            // Inserting at index 0 puts the default (email) connector ahead of the Google, auth and
            // shop connectors in the list order.
            connectors.add(0, EmailAuthFlow(authManager))
            builder.context = context
            builder.connectors = connectors
            builder.apiClient = apiClient
            builder.trackingConfig = TrackingConfig(trackingProvider)
            val currentBrand = SdkBrand.DEFAULT
            val options = SdkOptions(0)
            // Reads back the builder fields assigned just above, so those assignments must stay
            // before this call.
            val sdkConfig = SdkConfig(
                builder.context,
                builder.apiClient,
                builder.trackingConfig,
                builder.connectors,
                options,
                false,
                currentBrand,
            )
            // Registers the shared SDK instance before handing it out
            ServiceHolder.instance = ServiceHolder(sdkConfig)
            // Set after instance, so code checking the flag finds the instance already stored.
            ServiceHolder.initialized = true
            // Returns the object just stored, so the caller and ServiceHolder.instance share one
            // SDK.
            return ServiceHolder.instance!!
        }

        @JvmStatic
        fun provideDatabase(
            driver: SqlDriver,
            moshi: Moshi,
        ): IssuesDb {
            // IntColumnAdapter maps Int properties to SQLite integer columns; one instance serves
            // every Int column below.
            val defaultAdapter = IntColumnAdapter
            // Adapters are passed positionally, so their order must match the IssuesDb
            // constructor's parameters.
            return IssuesDb(
                driver,
                HomeNewsSelection.Adapter(
                    selectionTypeAdapter = defaultAdapter,
                    positionAdapter = defaultAdapter,
                    startDateAdapter = LocalDateColumnAdapter(0),
                    endDateAdapter = LocalDateColumnAdapter(0),
                ),
                IssueOrder.Adapter(0),
                RecentSearch.Adapter(LocalDateColumnAdapter(0)),
                TableAdapter(1),
                Article.Adapter(
                    word_countAdapter = defaultAdapter,
                    caracter_countAdapter = defaultAdapter,
                    reading_countAdapter = defaultAdapter,
                    like_countAdapter = defaultAdapter,
                    favorite_stateAdapter = defaultAdapter,
                    read_progressAdapter = FloatColumnAdapter,
                ),
                BrandTableAdapter(),
                TableAdapter(0),
                Issue.Adapter(LocalDateColumnAdapter()),
                IssueData2.Adapter(MoshiColumnAdapter(moshi, 0)),
                IssuePageAdapter(),
                Title2.Adapter(null),
            )
        }
    }
}
