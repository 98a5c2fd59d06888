package unnamed

/** The registry AuthorsAdapter.getSharedInstance() creates on first use and keeps in [instance]. */
class SharedRegistry {
    companion object {
        @JvmField
        var instance: SharedRegistry? = null
    }
}
