package unnamed

import androidx.compose.foundation.interaction.DragInteraction as UserInteraction
import androidx.compose.foundation.interaction.DragInteraction.Start as DragEnter

/**
 * Carries only the DragEnter value as a UserInteraction.
 */
class StartHolder(@JvmField val start: DragEnter) : UserInteraction
