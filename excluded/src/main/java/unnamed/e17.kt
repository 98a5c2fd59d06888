/*
 * LifecycleOwner exposed through the shared instance i, which counts calls to a in b. When b first
 * reaches 1 it dispatches ON_RESUME once, because c is cleared. Any later time b reaches 1, it
 * removes the pending g from handler e.
 */
package unnamed

import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class e17 : LifecycleOwner {

    private var a = 0
    private var b = 0
    private var c = true
    private var d = true
    private var e: Handler? = null
    private val f = LifecycleRegistry(this)
    private val g = j81(11, this)
    private val h = d17(this)

    fun a() {
        b += 1
        // Acts only on the call that moves b from 0 to 1.
        if (b == 1) {
            if (c) {
                f.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                c = false
            } else {
                e!!.removeCallbacks(g)
            }
        }
    }

    override val lifecycle: Lifecycle
        get() = f

    companion object {
        @JvmField
        val i = e17()
    }
}
