/*
 * Marker Interaction with no members, so its instances carry no state.
 */
package unnamed;

import androidx.compose.foundation.interaction.Interaction;

public final class NoOpCallback implements Interaction {
}
