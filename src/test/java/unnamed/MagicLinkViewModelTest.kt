package unnamed

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MagicLinkViewModelTest {

    @Test
    fun theSignInScreensStartOnTheMagicLinkStepAndFollowEachSubmittedStep() {
        val viewModel = MagicLinkViewModel()
        val seen = mutableListOf<AuthFlowType>()
        viewModel.stateFlow.observeForever { seen += it }
        shadowOf(Looper.getMainLooper()).idle()

        viewModel.submitStep(AuthFlowType.EMAIL_PASSWORD)
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.submitStep(AuthFlowType.MAGIC_LINK)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(
            listOf(AuthFlowType.MAGIC_LINK, AuthFlowType.EMAIL_PASSWORD, AuthFlowType.MAGIC_LINK),
            seen,
        )
    }
}
