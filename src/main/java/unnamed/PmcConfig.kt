package unnamed

import android.content.Context

/**
 * The account SDK's settings that AppComponent.pmc() hands to NetworkModule.initPmc: the
 * application context, the environment whose API address the SDK calls, and the headers sent
 * with each call.
 */
class PmcConfig(
    val context: Context,
    val environment: Environment,
    val headers: Map<String, String>,
) {
    enum class Environment(val apiUrl: String) {
        PRODUCTION("https://api.account.example/"),
    }
}
