package unnamed

/** The current device first, then the others from the most recently seen (lastSeenDate is an ISO timestamp). */
object DeviceSortComparator : Comparator<DeviceItem> {
    override fun compare(a: DeviceItem, b: DeviceItem): Int = when {
        a.isCurrent != b.isCurrent -> if (a.isCurrent) -1 else 1
        else -> b.lastSeenDate.compareTo(a.lastSeenDate)
    }
}
