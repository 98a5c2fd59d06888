package servers

import com.apollographql.apollo3.api.json.buildJsonString
import com.apollographql.apollo3.api.json.writeAny
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * A plain stand-in for the account service, https://api.account.example/ (PmcConfig's production
 * environment): a sign-in service, not rebuilt. The account SDK's Apollo client POSTs each operation
 * with an empty document, so each is answered by its operation name and variables, under the
 * session that the `x-pmc-jwt` header names, from the data file's "account" section (accounts:
 * email, password, firstname, lastname, newsletters, magicLinkToken, resetToken; and the
 * newsletters that the accounts may take: name, label, brand, description):
 * - EmailLogin: a listed email with its password signs in: the account, and a session (jwt pair);
 *   an email that no account has signs up: a new account with that password (isSignup), kept for the run;
 * - Connect: a listed magic link's token signs in: the session's jwt pair;
 * - MobileRequestMagicLink and PasswordLost: a listed email gets its link (the account's
 *   magicLinkToken, resetToken) by mail: the mail is kept in [mails], the answer says it is sent;
 *   RequestToken: a listed reset token is valid;
 * - PasswordLogin, MobileUpdateJwt: the session of the jwt gets a new jwt pair; MobileRefreshToken,
 *   that of the `x-pmc-jwt-refresh` header, with its rights (none); Session: the session's account;
 * - UpdateProfile: the email, firstname or lastname that it sends are set on the session's account;
 * - MobileListNewsletter: the newsletters, with the account's consent to each;
 *   MobileSubscribeToNewsletter: the account's newsletters become the `id` list, answered likewise;
 * - MobileListSubscriptions: no features (billing stays unpaid, so no one subscribes);
 *   MobileSubscriptionToken and CreateSubscriptionGooglePlay are refused.
 * A refusal is a GraphQL error without data, which the program's calls throw on; so is an unknown
 * operation. A jwt is an HS256 token (with its "exp") signed with a key made at start.
 */
class AccountServer(data: Map<String, Any?>) : HostServer("api.account.example") {

    /** The accounts, as the run's sign-ups and profile updates leave them. */
    val accounts = data.objects("accounts").mapTo(mutableListOf()) { it.toMutableMap() }
    private val newsletters = data.objects("newsletters")
    private val key = ByteArray(32).also { SecureRandom().nextBytes(it) }

    /** The accounts of the jwts and of the refresh tokens that were given out. */
    private val sessions = mutableMapOf<String, MutableMap<String, Any?>>()
    private val refreshes = mutableMapOf<String, MutableMap<String, Any?>>()

    /** Each mail that a request sent: `to`, `kind` (magic link, password reset) and `token`. */
    val mails = mutableListOf<Map<String, Any?>>()

    @Synchronized
    override fun answer(request: RecordedRequest): MockResponse {
        val (operation, variables) = graphQL(request)
        val account = sessions[request.getHeader("x-pmc-jwt")]
        val response: Any = when (operation) {
            "EmailLogin" -> when (val known = accounts.firstOrNull { it["email"] == variables["email"] }) {
                null -> signUp(variables)
                else -> known.takeIf { it["password"] == variables["password"] }?.let { login(it) } ?: return refused("invalid email or password")
            }
            "Connect" -> accounts.firstOrNull { it["magicLinkToken"] != null && it["magicLinkToken"] == variables["token"] }
                ?.let { session(it) } ?: return refused("invalid or expired link")
            "MobileRequestMagicLink" -> mail(variables["email"], "magic link", "magicLinkToken") ?: return refused("unknown email")
            "PasswordLost" -> mail(variables["email"], "password reset", "resetToken") ?: return refused("unknown email")
            "RequestToken" -> if (accounts.any { it["resetToken"] != null && it["resetToken"] == variables["token"] }) mapOf("success" to true)
                else return refused("invalid or expired token")
            "PasswordLogin", "MobileUpdateJwt" -> account?.let { session(it) } ?: return refused("not signed in")
            "MobileRefreshToken" -> refreshes[request.getHeader("x-pmc-jwt-refresh")]?.let { session(it) + ("rights" to emptyList<String>()) }
                ?: return refused("invalid refresh token")
            "Session" -> account?.let { profile(it) } ?: return refused("not signed in")
            "UpdateProfile" -> account?.let { account ->
                listOf("email", "firstname", "lastname").filter { it in variables }.forEach { account[it] = variables[it] }
                profile(account)
            } ?: return refused("not signed in")
            "MobileListNewsletter" -> return account?.let { json(mapOf("data" to newsletters(it))) } ?: refused("not signed in")
            "MobileSubscribeToNewsletter" -> return account?.let {
                it["newsletters"] = (variables["id"] as? List<*>).orEmpty().filterNotNull()
                json(mapOf("data" to newsletters(it)))
            } ?: refused("not signed in")
            "MobileListSubscriptions" -> account?.let { mapOf("features" to emptyList<String>()) } ?: return refused("not signed in")
            "MobileSubscriptionToken" -> return refused(if (account == null) "not signed in" else "no subscription")
            "CreateSubscriptionGooglePlay" -> return refused("subscriptions cannot be created")
            else -> return json(mapOf("errors" to listOf(mapOf("message" to "unknown operation $operation"))), 400)
        }
        return json(mapOf("data" to mapOf("response" to response)))
    }

    private fun refused(message: String) = json(mapOf("data" to null, "errors" to listOf(mapOf("message" to message))))

    /** A new jwt pair for [account], kept as its session. */
    private fun session(account: MutableMap<String, Any?>): Map<String, Any?> {
        val jwt = jwt(account, 3600)
        val refresh = jwt(account, 30 * 24 * 3600)
        sessions[jwt] = account
        refreshes[refresh] = account
        return mapOf("jwt" to jwt, "jwtRefresh" to refresh)
    }

    private fun login(account: MutableMap<String, Any?>, isSignup: Boolean = false) = session(account) + mapOf(
        "id" to account["id"],
        "emailAddress" to account["email"],
        "details" to mapOf("isSignup" to isSignup, "hasPmsAccount" to false, "userId" to account["id"], "hashedEmail" to sha256(account["email"])),
    )

    /** A new account of the email and password of an EmailLogin, signed in. */
    private fun signUp(variables: Map<String, Any?>): Map<String, Any?> {
        val account = mutableMapOf<String, Any?>("id" to "u-" + UUID.randomUUID(), "email" to variables["email"],
            "password" to variables["password"], "newsletters" to emptyList<String>())
        accounts += account
        return login(account, isSignup = true)
    }

    private fun profile(account: Map<String, Any?>) =
        mapOf("id" to account["id"], "email" to account["email"], "firstname" to account["firstname"], "lastname" to account["lastname"])

    /** Sends the account of [email] its [token] by mail; null when no account has that email. */
    private fun mail(email: Any?, kind: String, token: String): Map<String, Any?>? {
        val account = accounts.firstOrNull { it["email"] == email } ?: return null
        mails += mapOf("to" to email, "kind" to kind, "token" to account[token])
        return mapOf("success" to true)
    }

    private fun newsletters(account: Map<String, Any?>): Map<String, Any?> {
        val subscribed = (account["newsletters"] as? List<*>).orEmpty()
        return mapOf(
            "newsletterSubscriptions" to mapOf("consents" to newsletters.map {
                mapOf("id" to it["name"], "status" to if (it["name"] in subscribed) "SUBSCRIBED" else "UNSUBSCRIBED")
            }),
            "preferenceCenter" to mapOf("data" to newsletters.map {
                mapOf("name" to it["name"], "label" to it["label"], "brand" to it["brand"], "data" to mapOf("description" to it["description"]))
            }),
        )
    }

    private fun jwt(account: Map<String, Any?>, lifetime: Long): String {
        val now = System.currentTimeMillis() / 1000
        val encoder = Base64.getUrlEncoder().withoutPadding()
        fun part(value: Map<String, Any?>) = encoder.encodeToString(buildJsonString { writeAny(value) }.toByteArray())
        val unsigned = part(mapOf("alg" to "HS256", "typ" to "JWT")) + "." +
            part(mapOf("sub" to account["id"], "email" to account["email"], "iat" to now, "exp" to now + lifetime, "jti" to UUID.randomUUID().toString()))
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }
        return unsigned + "." + encoder.encodeToString(mac.doFinal(unsigned.toByteArray()))
    }

    private fun sha256(value: Any?) =
        MessageDigest.getInstance("SHA-256").digest(value.toString().toByteArray()).joinToString("") { "%02x".format(it) }
}
