package unnamed

/** The reader page screen that a page renderer reports the user's taps to. */
interface UserActionListener
