package unnamed

/**
 * The entries of the user's kiosk list.
 */
enum class Feature {
    LastReadMag,
    Bookmarks,
    DownloadedMag,
    PurchasedMag,
}
