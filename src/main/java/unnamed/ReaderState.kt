package unnamed

/** What the reader screen shows of the open issue: bookmark state, placeholder image, thumbnail scale and start page. */
interface ReaderState {
    val checked: Boolean
    val imageUrl: String?
    val scale: Float
    val resumePage: Int?
    val startPage: Int?
}
