package unnamed

import java.io.Serializable

/** The partner signup service that the connect screen is opened with: its app id and key. */
data class SignupService(val appId: String?, val key: String?) : Serializable
