/*
 * Static helpers that read and write a RenderNode's ambient and spot shadow colors, each
 * forwarding straight to the matching RenderNode property with the color as an ARGB int.
 */
package unnamed

import android.graphics.RenderNode

public object RenderNodeShadows {
  public fun getAmbientShadowColor(renderNode: RenderNode): Int {
    return renderNode.ambientShadowColor
  }

  public fun setAmbientShadowColor(renderNode: RenderNode, color: Int) {
    renderNode.setAmbientShadowColor(color)
  }

  public fun getSpotShadowColor(renderNode: RenderNode): Int {
    return renderNode.spotShadowColor
  }

  public fun setSpotShadowColor(renderNode: RenderNode, color: Int) {
    renderNode.setSpotShadowColor(color)
  }
}
