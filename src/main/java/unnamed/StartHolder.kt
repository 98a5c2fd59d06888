package unnamed

import androidx.compose.foundation.interaction.DragInteraction

/**
 * Carries only the DragInteraction.Start value as a DragInteraction.
 */
class StartHolder(@JvmField val start: DragInteraction.Start) : DragInteraction
