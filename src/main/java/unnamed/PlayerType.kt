package unnamed

/** The video player a news video plays in; saved by name in the VideoItem parcel. */
enum class PlayerType {
    Brightcove,
    Dailymotion,
}
