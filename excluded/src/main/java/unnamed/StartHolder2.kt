package unnamed

/**
 * Internal, so this class is visible only within this module.
 */
internal class StartHolder2(val start: DragSession) : Interaction
