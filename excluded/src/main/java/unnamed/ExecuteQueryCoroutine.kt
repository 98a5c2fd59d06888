/*
 * Runs a MobileLoginQuery through the service's Apollo client and returns its data; a null encData
 * is sent as Absent, otherwise its toString as Present.
 */
package unnamed
import com.apollographql.apollo3.api.Optional.Present

import com.apollographql.apollo3.api.Optional.Absent

suspend fun executeMobileLoginQuery(service: ServiceRequestHolder, publicKey: String, eventToken: String, encData: ServiceRequest?): MobileLoginQuery.Data {
    val api = service.api
    val encString = encData?.toString()
    val response = api.client.query(MobileLoginQuery(publicKey, eventToken, if (encString == null) Absent else Present(encString))).execute()
    return ComposeLambdas.requireData(response)
}
