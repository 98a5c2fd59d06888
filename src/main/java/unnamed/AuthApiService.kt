/*
 * Wraps an ApolloClient in one suspend call per account operation: each builds a query or
 * mutation, attaches a jwt header where the operation needs one, executes it and returns the
 * response data. unwrap throws when the response has errors or no data, so callers only see data
 * or an exception. getSubscription further requires a non-null token. Each construction calls
 * CoroutineLauncher.initialize.
 */
package unnamed
import com.apollographql.apollo3.api.Optional.Present

import com.apollographql.apollo3.api.Optional.Absent
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation

class AuthApiService(val api: ApolloClient) : SubscriptionOperations {
    init {
        CoroutineLauncher.initialize()
    }

    suspend fun fetchWithJwt(jwtToken: String) =
        api.mutation(MobileUpdateJwtMutation()).apply { withJwt(jwtToken) }.execute().unwrap()

    /**
     * The refresh token goes in its own header rather than through withJwt.
     */
    suspend fun refreshJwt(refreshJwt: String) =
        api.query(MobileRefreshTokenQuery()).apply { addHttpHeader("x-pmc-jwt-refresh", refreshJwt) }.execute().unwrap()

    suspend fun fetchSession(jwt: String) = api.query(SessionQuery()).apply { withJwt(jwt) }.execute().unwrap()

    /**
     * The credentials string is sent in the jwt header; deviceId goes into the mutation's
     * variables.
     */
    suspend fun loginWithPassword(credentials: String, deviceId: String) =
        api.mutation(PasswordLoginMutation(deviceId)).apply { withJwt(credentials) }.execute().unwrap()

    /**
     * This and the email, connection, token and magic-link calls send no jwt header.
     */
    suspend fun passwordLost(email: String) = api.mutation(PasswordLostMutation(email)).execute().unwrap()

    /** The email connector's calls (HomeViewModel's bodies, through UserRepository). */
    suspend fun loginWithEmail(email: String, password: String, deviceId: String?) =
        api.mutation(EmailLoginMutation(email, password, deviceId)).execute().unwrap()

    suspend fun requestConnection(token: String, app: String?) = api.mutation(ConnectMutation(token, app)).execute().unwrap()

    suspend fun requestToken(token: String) = api.mutation(RequestTokenMutation(token)).execute().unwrap()

    suspend fun requestMagicLink(email: String) = api.mutation(RequestMagicLinkMutation(email)).execute().unwrap()

    /** The account's newsletters: its consents and the brands' newsletters (the profile's Newsletter step). */
    suspend fun listNewsletters(jwt: String) =
        api.query(MobileListNewsletterQuery()).apply { withJwt(jwt) }.execute().unwrap()

    /** The subscription client's calls (DataHolder's type 25, through SubscriptionRepository2). */
    override suspend fun getSubscription(token: String): String =
        checkNotNull(api.query(MobileSubscriptionTokenQuery()).apply { withJwt(token) }.execute().unwrap().response?.token) {
            "no subscription token in the answer"
        }

    /**
     * The token is sent as a header; plan, billing cycle and status go into the mutation.
     */
    override suspend fun updateSubscription(token: String, plan: String, billingCycle: String, status: String) =
        api.mutation(CreateSubscriptionGooglePlayMutation(plan, billingCycle, status)).apply { withJwt(token) }.execute().unwrap()

    override suspend fun syncSubscriptions(token: String) =
        api.query(MobileListSubscriptionsQuery()).apply { withJwt(token) }.execute().unwrap()

    /** Sets the account's subscribed newsletters to [ids]. */
    suspend fun subscribeToNewsletters(jwt: String, ids: List<String>) =
        api.mutation(SubscribeToNewsletterMutation(ids)).apply { withJwt(jwt) }.execute().unwrap()

    /**
     * A null argument becomes Absent, so that field is left out of the request rather than sent as
     * null; with only an email, the mutation gets Present(email), Absent, Absent.
     */
    suspend fun updateProfile(
        token: String,
        email: String?,
        firstname: String?,
        lastname: String?
    ): Any? {
        val companion = UpdateProfileMutation.Companion
        val absent = Absent
        return api.mutation(
            UpdateProfileMutation(
                if (email == null) absent else Present(email),
                if (firstname == null) absent else Present(firstname),
                if (lastname == null) absent else Present(lastname)
            )
        ).apply { withJwt(token) }.execute().unwrap()
    }
}

/** Sends the account's jwt with the call, in the header that the account API reads it from. */
private fun <D : Operation.Data> ApolloCall<D>.withJwt(jwt: String) = addHttpHeader("x-pmc-jwt", jwt)

/** The response's data: a response with errors, or without data, throws. */
private fun <D : Operation.Data> ApolloResponse<D>.unwrap(): D = dataAssertNoErrors
