package unnamed

/** A click target that reports its error when tapped (ClickRouter kind 2). */
interface ErrorHolder {
    fun raiseError()
}
