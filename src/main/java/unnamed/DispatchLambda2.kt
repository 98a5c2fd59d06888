/*
 * Runs a deferred action chosen by caseId, and invoke always returns Unit. Only caseId 21 does
 * anything. It treats first as a MainCreateActionsImpl and second as the host activity, and it
 * starts a CreateActionJob when the impl has a result launcher.
 */
package unnamed
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.telsanex.avengers.helpers.MainCreateActionsImpl

/**
 * Lambda whose behaviour is selected by [caseId]; [first] and [second] are its captured values.
 */
class DispatchLambda2 : AbstractLambda, Function0<Any?> {

    /**
     * Any value other than 21 makes invoke do nothing. With 21, a first or second of another type
     * throws ClassCastException.
     */
    val caseId: Int
    val first: Any?
    val second: Any?

    constructor(caseId: Int, first: Any?, second: Any?) : super(0) {
        this.caseId = caseId
        this.first = first
        this.second = second
    }

    fun runAction() {
        when (caseId) {
            21 -> {
                val impl = first as MainCreateActionsImpl
                val host = second as androidx.fragment.app.FragmentActivity
                val launcher = impl.resultLauncher
                // If there is no launcher, nothing is started.
                if (launcher != null) {
                    val enabled = (impl.adsProvider as AdsInitializer).manualMode
                    val callback = SwitchingCallback(23, impl, host)
                    val helper = impl.consentHelper
                    // The job runs in the process lifecycle scope, so destroying host does not
                    // cancel it.
                    val owner = ProcessLifecycleOwner.get()
                    CoroutineLauncher.launch(
                        owner.lifecycleScope,
                        null,
                        0,
                        CreateActionJob(callback, helper, host, launcher, enabled, null),
                        3
                    )
                }
            }
        }
    }

    override fun invoke(): Any? {
        runAction()
        return Unit
    }
}
