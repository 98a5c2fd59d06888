/*
 * Three shared instances differ only by kind; invoke delegates to matches, which tests a
 * LayoutNode by that kind.
 */
package unnamed

import androidx.compose.ui.node.LayoutNode
import kotlin.jvm.internal.Lambda

class LayoutNodePredicate(val kind: Int) : Lambda<Boolean>(1), Function1<LayoutNode, Boolean> {
    fun matches(it: LayoutNode): Boolean {
        // Kinds 0 and 1 test identically, false when m() is null; others check x.d(8).
        when (kind) {
            0 -> return it.m()?.b == true
            1 -> return it.m()?.b == true
            else -> return it.x.d(8)
        }
    }

    override fun invoke(p1: LayoutNode): Boolean = matches(p1)

    companion object {
        @JvmField
        val MODIFIED_FILTER = LayoutNodePredicate(0)
        @JvmField
        val FOCUS_FILTER = LayoutNodePredicate(1)
        @JvmField
        val DRAW_FILTER = LayoutNodePredicate(2)
    }
}
