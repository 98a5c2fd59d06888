/*
 * Forwards the send's outcome to the form held weakly in ContactState; nothing happens once that
 * form is gone.
 */
package contact.sdk.core

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Tells the open contact form how sending its message ended. */
class SendCallback : Callback<Any> {

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        val form = ContactState.activeForm?.get() ?: return
        // Any 2xx counts as sent; the body is not read.
        if (response.isSuccessful) {
            form.onMessageSent()
        } else {
            form.showError(response.message())
        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        val form = ContactState.activeForm?.get() ?: return
        form.showError(t.message ?: t.toString())
    }
}
