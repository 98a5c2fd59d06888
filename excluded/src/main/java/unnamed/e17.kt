package unnamed

import android.os.Handler

class e17 : ek4 {

    private var a = 0
    private var b = 0
    private var c = true
    private var d = true
    private var e: Handler? = null
    private val f = androidx.lifecycle.a(this)
    private val g = j81(11, this)
    private val h = d17(this)

    /**
     * Only the transition from zero to one counter triggers work; later increments do nothing
     * here.
     */
    fun a() {
        b += 1
        if (b == 1) {
            // The first time ON_RESUME is dispatched directly; afterwards a pending posted g is
            // cancelled instead.
            if (c) {
                f.f(sj4.ON_RESUME)
                c = false
            } else {
                e!!.removeCallbacks(g)
            }
        }
    }

    override val lifecycle: uj4
        get() = f

    companion object {
        @JvmField
        val i = e17()
    }
}
