/*
 * Hands the merger function to StateFlowBase as its flows argument.
 */
package unnamed

internal class MergeStateFlow(
    merger: (Any?, Any?) -> Any?
) : StateFlowBase(
    flows = merger
)
