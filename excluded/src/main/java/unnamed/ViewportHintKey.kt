/*
 * Pairs a viewport hint with its generation id, printed as GenerationalViewportHint.
 */
package unnamed

data class ViewportHintKey(val generationId: Int, val hint: ViewportHint) {
    override fun toString(): String = "GenerationalViewportHint(generationId=$generationId, hint=$hint)"
}
