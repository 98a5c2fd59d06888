package unnamed

import android.content.Context

/** Keeps the application context that an SDK was started with. */
class AppContextHolder @JvmOverloads constructor(@JvmField var context: Context? = null) {
    companion object {
        @JvmField
        val instance = AppContextHolder()

        @JvmField
        val compatInstance = AppContextHolder()
    }
}
