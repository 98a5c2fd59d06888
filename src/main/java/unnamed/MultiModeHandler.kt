package unnamed

import com.facebook.appevents.codeless.CodelessManager
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/**
 * Mode 24, the one the program builds: the answer to the Facebook SDK's codeless events feature check
 * turns codeless event tracking on or off. The other modes wait in
 * excluded/src/main/java/unnamed/MultiModeHandlerUnbuiltRoles.kt.
 */
class MultiModeHandler(@JvmField val mode: Int) : FeatureManager.Callback {
    override fun onCompleted(enabled: Boolean) {
        when (mode) {
            24 -> {
                if (enabled) {
                    if (!CrashShieldHandler.isObjectCrashing(CodelessManager::class.java)) {
                        try {
                            CodelessManager.enable()
                        } catch (e: Throwable) {
                            CrashShieldHandler.handleThrowable(e, CodelessManager::class.java)
                        }
                    }
                } else {
                    // Unlike the other modes, a disabled result actively clears the flag, so this
                    // feature follows every outcome both ways.
                    if (!CrashShieldHandler.isObjectCrashing(CodelessManager::class.java)) {
                        try {
                            CodelessManager.disable()
                        } catch (e: Throwable) {
                            CrashShieldHandler.handleThrowable(e, CodelessManager::class.java)
                        }
                    }
                }
            }
        }
    }
}
