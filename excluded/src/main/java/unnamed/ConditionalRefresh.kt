package unnamed

public suspend inline fun ActivityTracker.conditionalRefresh() {
    if (isSessionActive()) {
        ServiceLocator.instance().userRepository.get().clearSession()
    }
    sessionHolder.reset()
}
