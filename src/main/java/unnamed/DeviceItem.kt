package unnamed

/** A device signed in to the account, as the devices screen lists it. */
data class DeviceItem(
    val id: String,
    val name: String,
    val lastSeenDate: String,
    val isCurrent: Boolean,
)
