package unnamed

/** The fields of the GraphQL video selection (Video, VideoItem2). */
interface VideoInfo {
    val id: String?
    val title: String?
    val providerName: String?
    val caption: String?
}
