/*
 * Holds one menu entry's resources, enabled flag, availability check and click handler.
 */
package unnamed

class MenuAction(
    val titleRes: Int,
    val iconRes: Int,
    val enabled: Boolean,
    val isAvailable: () -> Boolean,
    val action: (NavigationClickAction) -> Unit
)
