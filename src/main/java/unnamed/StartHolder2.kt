/*
 * Interaction that wraps the DragInteraction.Start it refers to.
 */
package unnamed

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction

internal class StartHolder2(val start: DragInteraction.Start) : Interaction
