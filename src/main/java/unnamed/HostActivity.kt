package unnamed

/** The main activity as its screens see it. */
interface HostActivity {
    fun getScreenExtension(): ScreenExtension?
}
