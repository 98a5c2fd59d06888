package unnamed

/** What a host activity adds to the screen shown in it. */
interface ScreenExtension
