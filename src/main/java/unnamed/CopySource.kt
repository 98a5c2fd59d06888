/*
 * Declares the sixteen read-only values of a graphics layer, from scale, alpha and rotation
 * through shadow colors and compositing strategy, so they can be read and copied as one set.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TransformOrigin

/**
 * The layer fields StateCopier copies into a graphics layer scope.
 */
interface CopySource {
    val scaleX: Float
    val scaleY: Float
    val alpha: Float
    val translationX: Float
    val translationY: Float
    val shadowElevation: Float
    val rotationX: Float
    val rotationY: Float
    val rotationZ: Float
    val cameraDistance: Float
    val transformOrigin: TransformOrigin
    val shape: Shape
    /**
     * Read together with shape: the layer's content is clipped to the shape only when this is
     * true.
     */
    val clip: Boolean
    val ambientShadowColor: Color
    val spotShadowColor: Color
    val compositingStrategy: CompositingStrategy
}
