package unnamed

/** A step screen of the profile host that handles the back action itself. */
interface NavigationHandler {
    fun navigateBack()
}
