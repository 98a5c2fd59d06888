package unnamed

/** A loaded page as its fragment draws it: its picture, its text, where it came from and its quality. */
class PageContentReady(
    val image: Any?,
    val text: String?,
    val fileState: FileState,
    val quality: Int
) : ViewEventState()
