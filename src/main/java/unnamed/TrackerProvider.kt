package unnamed

/** A reader screen's model that holds the tracker of the page or issue it shows. */
interface TrackerProvider {
    fun tracker(): ReaderTracker
}
