package unnamed

import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SubscriptionRepositoryTest {

    @Test
    fun withNoAccountSignedInTheRefreshPublishesNoSubscriptionState() = runBlocking {
        val component = EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), AppComponent::class.java)
        // The account SDK is set up first, as the start does, then the subscription repository over it.
        component.navigationProvider.get()
        val repository = component.retrofitProvider.get() as SubscriptionRepository

        PeriodicRefresher(repository)()

        assertEquals(emptyList<SubscriptionState>(), repository.subscriptionState.replayCache)
    }
}
