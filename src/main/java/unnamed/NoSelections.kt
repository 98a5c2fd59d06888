package unnamed

import com.apollographql.apollo3.api.CompiledSelection

/** The selection set of a fragment that selects nothing of its own. */
object NoSelections {
    @JvmField
    val selections: List<CompiledSelection> = emptyList()
}
