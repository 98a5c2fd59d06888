package contact.sdk.core

import okhttp3.OkHttpClient

/** The values the contact SDK is set up with, filled in before they are copied to [ContactState]. */
class ContactSetupBuilder {
    var appId: String? = null

    var okhttp: OkHttpClient? = null

    var url: String? = null

    var tag: String? = null

    var label: String? = null

    var extras: Map<String, String>? = null
}
