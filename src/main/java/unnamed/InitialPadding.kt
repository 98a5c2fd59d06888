package unnamed

/** The padding a view had when an insets listener was set on it. */
data class InitialPadding(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int,
)
