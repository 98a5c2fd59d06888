package unnamed

/** The profile host as its step screens see it: it moves to another step. */
interface ProfileNavigator {
    fun navigateTo(step: ProfileStep)
}
