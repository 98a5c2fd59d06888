package unnamed

/**
 * One connection of a download split over several connections: the task it belongs to and the
 * range of bytes it fetches, up to where it has got.
 */
class ConnectionModel {
    var id: Int = 0
    var startOffset: Long = 0L
    var currentOffset: Long = 0L
}
