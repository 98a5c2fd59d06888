package unnamed

/** The image address fields a picture carries. */
interface PictureInfo {
    val url: String?
    val urlTemplate: String?
}
