/*
 * ServiceConnection that, once bound, turns the raw IBinder into the billing service interface by
 * reflectively calling the static asInterface method of the named Stub class, and stores the
 * result in BillingState.
 */
package unnamed

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

import com.facebook.FacebookSdk

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

class BillingServiceConnection : ServiceConnection {

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        val billingState = BillingState.initialized
        val reflectionHelper = ReflectionHelper
        val context = FacebookSdk.getApplicationContext()
        val target = "com.android.vending.billing.IInAppBillingService\$Stub"
        var asInterface: Any? = null
        // The reflective call is skipped when the crash shield has flagged ReflectionHelper,
        // leaving asInterface null.
        if (!CrashShieldHandler.isObjectCrashing(ReflectionHelper::class.java)) {
            try {
                asInterface = reflectionHelper.invokeStaticMethod(
                    context,
                    target,
                    "asInterface",
                    null,
                    arrayOf(service)
                )
            } catch (e: Throwable) {
                // A failure in the reflective call is reported to the crash shield instead of
                // escaping the callback.
                CrashShieldHandler.handleThrowable(e, ReflectionHelper::class.java)
            }
        }
        // Null is stored when the call was skipped or failed.
        BillingState.billingService = asInterface
    }

    /**
     * Nothing is cleared here, so billingService keeps its last value after a disconnect.
     */
    override fun onServiceDisconnected(name: ComponentName) {
    }
}
