package unnamed

/** Something that shows or hides a progress indicator while an operation runs. */
interface ProgressView {
    fun setProgressVisible(visible: Boolean)
}
