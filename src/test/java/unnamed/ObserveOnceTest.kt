package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ObserveOnceTest {

    private class Screen : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    @Test
    fun thePurchaseDialogOpensOnceForTheFirstLoadedIssue() {
        // As the magazine screen waits for its issue: a null issue is still loading.
        val issue = MutableLiveData<String?>(null)
        val opened = mutableListOf<String>()

        issue.observeOnce(Screen(), { it != null }) { opened += it }
        issue.value = "issue-2024-21"
        issue.value = "issue-2024-22"

        assertEquals(listOf("issue-2024-21"), opened)
        assertFalse(issue.hasObservers())
    }

    @Test
    fun valuesThePredicateRefusesAreSkippedAndTheWaitGoesOn() {
        val events = MutableLiveData<Int>()
        val taken = mutableListOf<Int>()

        events.observeOnce(Screen(), { it > 2 }) { taken += it }
        events.value = 1
        events.value = 2

        assertEquals(emptyList<Int>(), taken)
        events.value = 3
        events.value = 4
        assertEquals(listOf(3), taken)
    }
}
