/*
 * Backs SubscriptionRepository2 with a fake SubscriptionOperations that records every token it
 * receives, and with an AuthProviderHolder whose session the test sets and clears. While signed
 * in, the repository must pass the JWT to the call. After sign-out it must return a failed Result
 * holding IllegalStateException without calling the operations.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SubscriptionRepository2Test {

    private val sentTokens = mutableListOf<String>()
    private val operations = object : SubscriptionOperations {
        override suspend fun getSubscription(token: String): String {
            sentTokens += token
            return "sub-of-$token"
        }

        // The other operations throw, so any use of them fails the test.
        override suspend fun updateSubscription(token: String, plan: String, billingCycle: String, status: String) =
            throw UnsupportedOperationException()

        override suspend fun syncSubscriptions(token: String) = throw UnsupportedOperationException()
    }

    private val holder = AuthProviderHolder("pmc", TokenProvider())
    /**
     * Dispatchers.Unconfined runs each call in the caller's thread, so results arrive in order
     * inside runBlocking.
     */
    private val repository = SubscriptionRepository2(operations, holder, SdkCallRunner(Dispatchers.Unconfined), null)

    @Test
    fun subscriptionCallCarriesTheSignedInJwtAndFailsOnceSignedOut() = runBlocking {
        holder.setSession("jwt-1", "refresh-1", null)
        assertEquals("sub-of-jwt-1", repository.getSubscription().getOrNull())

        holder.clearSession()
        assertTrue(repository.getSubscription().exceptionOrNull() is IllegalStateException)
        // Only one token was sent, which shows that the signed-out call stopped before reaching
        // the operations.
        assertEquals(listOf("jwt-1"), sentTokens)
    }
}
