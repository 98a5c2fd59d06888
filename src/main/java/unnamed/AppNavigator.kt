package unnamed

/** The navigator a news detail screen holds; the screen calls nothing on it. */
interface AppNavigator
