/*
 * Holds a snapshot, an optional scope and a job handle together.
 */
package unnamed

class SnapshotHolder(
    val snapshot: SnapshotState,
    val scope: SnapshotScope?,
    job: ScopeJob,
) {
    val job: JobHandle = job
}
