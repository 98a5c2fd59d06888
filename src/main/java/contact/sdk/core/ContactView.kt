package contact.sdk.core

import tv.zenbetix.contact.data.models.APIResult

/** The contact subjects screen, told what the form request brought back or why it failed. */
interface ContactView {
    fun showError(message: String)

    fun showResult(result: APIResult)
}
