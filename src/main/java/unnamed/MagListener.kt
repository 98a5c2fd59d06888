package unnamed

/** Told when the user confirms the deletion of an issue of a kiosk list. */
interface MagListener {
    fun onDeleteMag(mag: IssueData)
}
