package unnamed

/** The load could not start because the device is offline; each load reports a new one, so that it is handled once. */
class ViewEventOffline : ViewEventState() {
    override val isError: Boolean
        get() = true
}
