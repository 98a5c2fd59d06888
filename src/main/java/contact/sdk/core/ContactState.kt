package contact.sdk.core

import okhttp3.OkHttpClient
import java.lang.ref.WeakReference

/**
 * The contact SDK's settings once it is set up, and the screens of the SDK that are open now, held
 * weakly so that a request finishing late never keeps a closed screen alive.
 */
class ContactState {
    companion object {
        lateinit var appId: String

        var okhttp: OkHttpClient? = null

        var tag: String? = null

        var endpoint: String? = null

        var label: String? = null

        /** Extra entries sent with every message, added after (and over) the device details. */
        var extraInfo: Map<String, String>? = null

        lateinit var restService: ContactApiClient

        var activeForm: WeakReference<FormView>? = null

        var activeContactView: WeakReference<ContactView>? = null

        /** The subject picked in the list, shown on the form. */
        var subject: String? = null

        /** The sender's address, when known, to fill the form with. */
        var author: String? = null
    }
}
