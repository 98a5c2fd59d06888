/*
 * A Runnable that either writes a string preference or sends a key/value pair to EventLogger,
 * depending on taskType.
 */
package unnamed

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

class DeferredPreferenceTask(
    val key: String,
    val value: String,
    val taskType: Int
) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> {
                // Skips the write once CrashShieldHandler has flagged PreferenceStore as crashing,
                // and reports any throwable from the write to it rather than letting it propagate.
                if (!CrashShieldHandler.isObjectCrashing(PreferenceStore::class.java)) {
                    try {
                        // Initializes the store on first use so sharedPreferences exists before
                        // the edit.
                        if (!PreferenceStore.initialized.get()) {
                            PreferenceStore.initialize()
                        }
                        PreferenceStore.sharedPreferences.edit().putString(key, value).apply()
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, PreferenceStore::class.java)
                    }
                }
            }

            else -> {
                // Any taskType other than 0, for example 1, goes here and passes an empty float
                // array with the pair.
                EventLogger.processEvent(key, value, FloatArray(0))
            }
        }
    }
}
