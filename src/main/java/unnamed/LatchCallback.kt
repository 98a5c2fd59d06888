package unnamed

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.util.concurrent.CountDownLatch

/** Counts the latch down once the task has finished, whatever its outcome. */
class LatchCallback(@JvmField val kind: Int, @JvmField val latch: CountDownLatch) : Continuation<Any?, Any?> {
    override fun then(task: Task<Any?>): Any? {
        latch.countDown()
        return null
    }
}
