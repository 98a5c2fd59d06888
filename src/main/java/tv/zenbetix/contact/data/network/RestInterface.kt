/*
 * Declares the Retrofit endpoints for the contact feature: a GET that loads the form description
 * as APIResult and a form-encoded POST that submits one message. Both calls send the application
 * id as a header, and the POST leaves its response body untyped.
 */
package tv.zenbetix.contact.data.network

import androidx.annotation.Keep
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import tv.zenbetix.contact.data.models.APIResult

/**
 * Retrofit reads these annotations through reflection, so the interface must survive code
 * shrinking.
 */
@Keep
interface RestInterface {

    @GET("api/contact")
    fun getForm(@Header("X-Application-Id") appId: String): Call<APIResult>

    @FormUrlEncoded
    @POST("api/contact/create")
    fun sendForm(@Header("X-Application-Id") appId: String,
                 @Header("X-PrismaSupport-Infos") extraInfo: String,
                 @Field("FormModel[subject]") subject: String,
                 @Field("FormModel[email]") author: String,
                 @Field("FormModel[message]") message: String): Call<Any>

}
