/*
 * Declares the Retrofit endpoints for the catalog, issue reading, articles, rights, devices and
 * tracking, all as suspend functions called from coroutines. Relative paths resolve against the
 * base URL of the Retrofit instance that creates this interface, and each {placeholder} is filled
 * from the matching @Path argument. Most calls return Response, so the caller checks the status
 * and body itself. The two ticket-by-hash calls return APIToken directly, so a non-2xx status is
 * thrown as an exception instead.
 */
package unnamed

import okhttp3.ResponseBody
import retrofit2.Response

import com.telsanex.bliss.network.model.APIDevices
import com.telsanex.bliss.network.model.APILastIssue
import com.telsanex.bliss.network.model.APIMonoBrandCatalog
import com.telsanex.bliss.network.model.APINews
import com.telsanex.bliss.network.model.APINewsInfo
import com.telsanex.bliss.network.model.APIPageContent
import com.telsanex.bliss.network.model.APIParutionCatalogElisa
import com.telsanex.bliss.network.model.APIParutionElisa
import com.telsanex.bliss.network.model.APIParutionElisaTOC
import com.telsanex.bliss.network.model.APIProduct
import com.telsanex.bliss.network.model.APIRights
import com.telsanex.bliss.network.model.APITitleParution
import com.telsanex.bliss.network.model.APIToken
import com.telsanex.bliss.network.model.ApiArticleTrackingEvent
import com.telsanex.bliss.network.model.ApiIssueTrackingEvent
import com.telsanex.bliss.network.model.ApiStoreInfo
import com.telsanex.bliss.network.model.ApiTracking
import com.telsanex.bliss.network.model.body.APIDevicesQueryBody
import com.telsanex.bliss.network.model.body.APIDevicesRemoveBody
import com.telsanex.bliss.network.model.body.APIParutions
import com.telsanex.bliss.network.model.body.APIReceiptsBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiService {

    /**
     * The field=brands query is fixed in the relative path and is sent unchanged with every call.
     */
    @GET("catalogApps/home?field=brands")
    suspend fun getStoreInfo(): Response<ApiStoreInfo>

    @GET("catalog/{id}/parutions")
    suspend fun getTitleParutions(@Path("id") id: String): Response<List<APITitleParution>>

    /**
     * The provider goes in the x-auth-provider header, the tracking body is serialized by the
     * Retrofit converter, and the empty reply is read as Unit.
     */
    @POST("parution/inc")
    suspend fun sendIssueTracking(
        @Header("x-auth-provider") provider: String,
        @Body content: ApiTracking<ApiIssueTrackingEvent>
    ): Response<Unit>

    /**
     * nbParutions becomes the withParution query value; for example, 3 requests
     * titres?withParution=3.
     */
    @GET("catalogApps/titres")
    suspend fun getTitles(
        @Query("withParution") nbParutions: Int
    ): Response<APIMonoBrandCatalog>

    @GET("catalogApps/parution/{id}")
    suspend fun getParutionCatalog(
        @Path("id") id: String
    ): Response<APIParutionCatalogElisa>

    @GET("client/toc/{id}")
    suspend fun getToc(
        @Path("id") id: String
    ): Response<APIParutionElisaTOC>

    @GET("client/parution/{token}")
    suspend fun getParution(
        @Path("token") token: String,
        @Query("pageType") format: String
    ): Response<APIParutionElisa>

    /**
     * The static x-source-id header is added to every call of this method.
     */
    @Headers("x-source-id: preview")
    @GET("client/ticket/byHash/{hashParution}")
    suspend fun getTicketByHash(
        @Path("hashParution") parution: String
    ): APIToken

    @GET("client/page/{token}/{page}")
    suspend fun getPage(
        @Path("token") token: String,
        @Path("page") page: Int,
        @Query("pageType") format: String?,
    ): Response<APIPageContent>

    /**
     * The raw ResponseBody is returned unparsed, so the caller must read and close it.
     */
    @GET("client/article/{ticket}/{articleId}")
    suspend fun getArticle(
        @Path("ticket") ticket: String,
        @Path("articleId") articleId: String,
        @Query("format") format: String?
    ): Response<ResponseBody>

    /**
     * All ids travel as one uuid query value, and null leaves the parameter out.
     */
    @GET("article/getArticles")
    suspend fun getArticles(@Query("uuid") articleIds: String?): Response<List<APINews>>

    @GET("article/inf/{idMagazine}/{idArticle}")
    suspend fun getArticleInfo(
        @Path("idMagazine") idMagazine: String,
        @Path("idArticle") idArticle: String
    ): Response<APINewsInfo>

    /**
     * A null articleId leaves out the article query, and the body may be any object the converter
     * can serialize.
     */
    @POST("client/ticket/byHash/{hashParution}")
    suspend fun postTicketByHash(
        @Header("x-auth-provider") provider: String,
        @Path("hashParution") parution: String,
        @Query("article") articleId: String?,
        @Body body: Any?
    ): APIToken

    @POST("parution/getParutions")
    suspend fun getParutions(
        @Body parutions: APIParutions
    ): Response<List<APILastIssue>>

    @GET("apps/productId")
    suspend fun getProducts(): Response<List<APIProduct>>

    /**
     * A null jwtToken leaves the x-jwt-passpresse header out of the request.
     */
    @POST("rights/getAllRights")
    suspend fun getAllRights(
        @Header("x-auth-provider") provider: String,
        @Header("x-jwt-passpresse") jwtToken: String?,
        @Body body: APIReceiptsBody
    ): Response<APIRights>

    @POST("apps/getDeviceList")
    suspend fun getDeviceList(
        @Body body: APIDevicesQueryBody
    ): Response<APIDevices>

    @POST("apps/getDeviceList")
    suspend fun removeDevices(
        @Body body: APIDevicesRemoveBody
    ): Response<APIDevices>

    @POST("article/inc")
    suspend fun sendArticleTracking(
        @Header("x-auth-provider") provider: String,
        @Body content: ApiTracking<ApiArticleTrackingEvent>
    ): Response<Unit>

    @Headers("Cache-Control: no-cache")
    @GET
    suspend fun downloadUrl(@Url url: String)

}
