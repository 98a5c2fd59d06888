package unnamed

/**
 * What a zip file's end-of-central-directory record gives: the comment length, the number of
 * entries and where the central directory starts.
 */
class EndOfCentralDirectory(
    @JvmField val commentLength: Int,
    @JvmField val entryCount: Long,
    @JvmField val centralDirectoryOffset: Long,
)
