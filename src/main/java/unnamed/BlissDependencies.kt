package unnamed

/**
 * The issue-list dependencies of the kiosk setup, in the order the home news list reads them:
 * image provider, assisted factory, list helper, bookmark handler. Users cast each to its type.
 */
class BlissDependencies(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
)
