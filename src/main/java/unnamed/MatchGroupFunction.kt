package unnamed

import kotlin.text.MatchGroup
import kotlin.text.MatchGroupCollection

/** Maps a group index to the matching entry of [groups]. */
private class MatchGroupFunction(private val groups: MatchGroupCollection) : Function1<Int, MatchGroup?> {

    /**
     * Returns null when the group with this index did not take part in the match.
     */
    override fun invoke(p1: Int): MatchGroup? {
        return groups.get(p1)
    }

}
