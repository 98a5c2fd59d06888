package unnamed

import android.content.Intent
import com.facebook.CallbackManager

/**
 * Hands activity results to the callback registered for their request code: first one of this
 * registry, else one registered for the whole process in [staticCallbacks].
 */
open class CallbackRegistry : CallbackManager {

    fun interface Callback {
        fun onActivityResult(resultCode: Int, data: Intent?): Boolean
    }

    val callbacks: MutableMap<Int, Callback> = HashMap()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val callback = callbacks[requestCode]
            ?: synchronized(LOCK) { staticCallbacks[requestCode] }
            ?: return false
        return callback.onActivityResult(resultCode, data)
    }

    companion object {
        @JvmField
        val LOCK = Any()

        @JvmField
        val staticCallbacks: MutableMap<Int, Callback> = HashMap()
    }
}
