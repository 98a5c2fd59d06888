/*
 * A graphics-layer block that copies sixteen properties from a CopySource into the
 * GraphicsLayerScope on each call. Values are read from the state when the block is invoked, not
 * when it is created. Extending Lambda with arity one lets the block be passed as a one-argument
 * Kotlin function.
 */
package unnamed

import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlin.jvm.internal.Lambda

class StateCopier(@JvmField val state: CopySource) : Lambda<Unit>(1), (GraphicsLayerScope) -> Unit {
    override fun invoke(builder: GraphicsLayerScope) {
        builder.scaleX = state.scaleX
        builder.scaleY = state.scaleY
        builder.alpha = state.alpha
        builder.translationX = state.translationX
        builder.translationY = state.translationY
        builder.shadowElevation = state.shadowElevation
        builder.rotationX = state.rotationX
        builder.rotationY = state.rotationY
        builder.rotationZ = state.rotationZ
        builder.cameraDistance = state.cameraDistance
        builder.transformOrigin = state.transformOrigin
        builder.shape = state.shape
        builder.clip = state.clip
        builder.ambientShadowColor = state.ambientShadowColor
        builder.spotShadowColor = state.spotShadowColor
        builder.compositingStrategy = state.compositingStrategy
    }
}
