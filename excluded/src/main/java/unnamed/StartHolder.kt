package unnamed

/**
 * Carries only the DragEnter value as a UserInteraction.
 */
class StartHolder(@JvmField val start: DragEnter) : UserInteraction
