/*
 * Passes the form request's outcome to the contact view that ContactState holds, dropping it if
 * that view is gone.
 */
package contact.sdk.core

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.zenbetix.contact.data.models.APIResult

/** Hands the loaded contact subjects, or why loading failed, to the open contact screen. */
class ContactLoadCallback : Callback<APIResult> {

    override fun onResponse(call: Call<APIResult>, response: Response<APIResult>) {
        val view = ContactState.activeContactView?.get() ?: return
        val body = response.body()
        // A successful status without a body is shown as an error with the status message.
        if (response.isSuccessful && body != null) {
            view.showResult(body)
        } else {
            view.showError(response.message())
        }
    }

    override fun onFailure(call: Call<APIResult>, t: Throwable) {
        val view = ContactState.activeContactView?.get() ?: return
        // toString stands in when the throwable carries no message.
        view.showError(t.message ?: t.toString())
    }
}
