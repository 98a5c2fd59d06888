/*
 * Calls destroyDisplayListData on the given RenderNode and does nothing more.
 */
package unnamed

import android.view.RenderNode

object RenderNodeHelper {
    fun destroyDisplayListData(renderNode: RenderNode) {
        renderNode.destroyDisplayListData()
    }
}
