package unnamed

/**
 * A single adapter for many callback interfaces; kind selects the role and fixes what target must
 * hold. Its callback roles, copies of library internals that no reached file builds, stand out of
 * the build in CallbackAdapterLibraryRoles; the program names it as BookmarkSyncManager's
 * clearSubscriptionState.
 */
class CallbackAdapter {

    @JvmField
    var kind: Int = 0

    @JvmField
    var target: Any? = null

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }
}
