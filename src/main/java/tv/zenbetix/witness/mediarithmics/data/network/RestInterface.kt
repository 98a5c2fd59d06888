/*
 * Declares the Retrofit endpoint that posts one activity payload to a datamart's user activities
 * path. It returns an unexecuted Call that the caller must run.
 */
package tv.zenbetix.witness.mediarithmics.data.network

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import tv.zenbetix.witness.mediarithmics.data.network.model.NetworkActivity

interface RestInterface {
    @POST("/v1/datamarts/{datamart_id}/user_activities")
    fun postActivities(@Path("datamart_id") datamartId: String,
                       @Body userActivity: NetworkActivity,
                       @HeaderMap headers: Map<String, String>): Call<Any>
}
