package unnamed

/**
 * A slideshow as the slideshow screen shows it: its id, title and cover image, its slides and the
 * related slideshows offered after the last slide.
 */
data class SlideshowDetail(
    val id: String?,
    val title: String?,
    val image: String?,
    val items: List<SlideShowItem>,
    val related: List<SlideShowLite>,
)
