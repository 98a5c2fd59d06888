/*
 * Pairs a job with its priority; both are read-only after construction.
 */
package unnamed

class PrioritizedJob(val priority: go5, job: e54) {
    val job = job
}
