/*
 * Queues the contact service's form load and message send on restInterface, which must be assigned
 * first, as ContactState.newInstance does; until then either call throws.
 */
package contact.sdk.core

import retrofit2.Callback
import tv.zenbetix.contact.data.network.RestInterface
import tv.zenbetix.contact.data.models.APIResult

/** The contact service's two calls, each answered through its callback. */
object ContactApiClient {
    lateinit var restInterface: RestInterface

    /**
     * enqueue returns at once; the callback runs later with the result.
     */
    fun loadForm(appId: String, callback: Callback<APIResult>) {
        restInterface.getForm(appId).enqueue(callback)
    }

    fun sendForm(
        appId: String,
        extraInfo: String,
        subject: String,
        author: String,
        message: String,
        callback: Callback<Any>,
    ) {
        restInterface.sendForm(appId, extraInfo, subject, author, message).enqueue(callback)
    }
}
