package unnamed

/**
 * The fields of the SlideshowItem fragment (on Article) that every article holding it exposes.
 */
interface SlideshowItemFields {
    val id: String
    val title: String?
    val publishedAt: DateTime?
    val slideshow: MediaHolder?
    val info: TotalHolder?
}
