package servers

import java.security.SecureRandom
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * A plain stand-in for Facebook's device login, https://graph.facebook.com/ (the address of the
 * program's FacebookService): a sign-in service, not rebuilt. From the data file's "facebook"
 * section (verificationUri, expiresIn, interval, tokenLifetime):
 * - POST device/login (access_token, scope): a new code and user code, with the verification address;
 * - POST device/login_status (access_token, code): pending (400, error 31) on the first poll of a
 *   code, then authorised: an access token that lives tokenLifetime seconds.
 * An unknown code, a request without access_token and any other path get Facebook's error form.
 */
class FacebookServer(private val data: Map<String, Any?>) : HostServer("graph.facebook.com") {

    private val random = SecureRandom()

    /** The polls that each code that was given out has had. */
    private val polls = mutableMapOf<String, Int>()

    @Synchronized
    override fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        if (url.queryParameter("access_token").isNullOrEmpty()) return error(190, "an access token is required")
        return when (url.encodedPath.substringAfterLast("/device/", "")) {
            "login" -> {
                val code = token(32)
                polls[code] = 0
                json(mapOf(
                    "code" to code,
                    "user_code" to token(8).uppercase(),
                    "verification_uri" to data["verificationUri"],
                    "expires_in" to data["expiresIn"],
                    "interval" to data["interval"],
                ))
            }
            "login_status" -> {
                val code = url.queryParameter("code")
                val count = polls[code] ?: return error(100, "invalid code")
                polls[code!!] = count + 1
                if (count == 0) error(31, "authorization_pending")
                else json(mapOf("access_token" to token(40), "expires_in" to data["tokenLifetime"]))
            }
            else -> error(100, "unknown path ${url.encodedPath}", 404)
        }
    }

    private fun error(code: Int, message: String, status: Int = 400) = json(mapOf("error" to mapOf("code" to code, "message" to message)), status)

    private fun token(length: Int) = (1..length).map { "abcdefghijklmnopqrstuvwxyz0123456789"[random.nextInt(36)] }.joinToString("")
}
