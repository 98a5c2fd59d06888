/*
 * Runs a block for a session under the calling coroutine's job and always undoes the setup
 * afterwards. It records the job on the session, then adds the session's hash to the shared nr6
 * chain in le7.u. Next it calls s on a copy of the session callbacks taken under the session lock,
 * and runs the block through ba7.q. Clean runs on both success and failure.
 */
package unnamed

suspend fun em1.sessionCollectJob(
    session: le7,
    block: Function3<*, *, *, *>,
    callback: fl5,
) {
    val job = at.I(this.coroutineContext)
    le7.s(session, job)

    val parentDisposable = ei3.l(ge7(0, session))

    val hashCode = session.t
    var deps: nr6
    // Retries until nothing changed or the compare-and-set succeeds. A new hash becomes the last
    // key c, linked after the previous last entry.
    while (true) {
        val oldValue = le7.u.getValue()
        deps = oldValue as nr6
        if (!deps.d.containsKey(hashCode)) {
            deps = if (deps.isEmpty()) {
                nr6(hashCode, hashCode, deps.d.h(hashCode, vl4(l3b.a, l3b.a)))
            } else {
                val prevId = deps.c
                val prevDeps = checkNotNull(deps.d.get(prevId))
                nr6(
                    deps.b, hashCode,
                    deps.d.h(prevId, vl4(prevDeps.a, hashCode))
                        .h(hashCode, vl4(prevId, l3b.a)),
                )
            }
        }
        val newValue = deps
        if (oldValue === newValue) break
        if (le7.u.l(oldValue ?: r14.c, newValue)) break
    }

    fun clean() {
        parentDisposable.a()
        synchronized(session.b) {
            // Clears the job only if it is still this call's job, so a job set later is kept.
            if (session.c === job) session.c = null
            session.v()
        }
        hc2.f(hashCode)
    }

    try {
        val callbacks = synchronized(session.b) { session.e.toList() }
        for (callback in callbacks) {
            callback.s()
        }
        ba7.q(fe7(block, callback, null))
    } catch (th: Throwable) {
        clean()
        throw th
    }
    clean()
}
