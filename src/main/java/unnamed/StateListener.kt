package unnamed

/**
 * Told when the saving of an issue's state has finished.
 */
interface StateListener {
    fun onSaveFinished()
}
