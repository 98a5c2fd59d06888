package unnamed

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The main screen's start job (DispatchLambda2 case 21): while the consent screen is unanswered it
 * opens it through [launcher], with the settings SettingsClickListener opens it with, and then
 * tells [callback] whether it did (SwitchingCallback 23 offers the review only when it did not).
 */
class CreateActionJob(
    private val callback: Function1<Any?, Any?>,
    private val consentHelper: ConsentConfig,
    val host: FragmentActivity,
    private val launcher: ActivityResultLauncher<Any?>,
    private val manualMode: Boolean,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val manager = consentHelper.consentManager.value as ConsentManager
        val asked = !manager.consentState.isAnswered()
        if (asked) {
            launcher.launch(CmpConfig(384, "YOUR_PROPERTY_NAME", 33980, "YOUR_PRIVACY_MANAGER_ID", false, true,
                consentHelper.consentId, true, false, manualMode, "CTV"))
        }
        callback(asked)
    }
}
