/*
 * Pairs a semantics node with the bounds rectangle kept for it.
 */
package unnamed

import android.graphics.Rect

class SemanticsNodeBounds(val semanticsNode: SemanticsNode, val adjustedBounds: Rect)
