/*
 * Clears the user session if one is active, then resets sessionHolder in either case.
 */
package unnamed

public suspend inline fun ActivityTracker.conditionalRefresh() {
    if (isSessionActive()) {
        AppSession.instance().userRepository.get().clearSession()
    }
    sessionHolder.reset()
}
