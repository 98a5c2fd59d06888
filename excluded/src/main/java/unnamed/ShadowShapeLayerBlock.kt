/*
 * Sets a graphics layer's shadow, outline shape and clipping from captured values, scaling
 * elevation by the layer's density; e.g. 4 at density 2 gives 8.
 */
package unnamed

internal class ShadowShapeLayerBlock(
    private val elevation: Float,
    private val shape: LayerShape,
    private val clip: Boolean,
    private val ambientColor: Long,
    private val spotColor: Long,
    ) : Function1<LayerScope, Unit> {
    override fun invoke(layer: LayerScope) {
        with(layer) {
            shadowElevation = elevation * graphicsDensity.density
            outlineShape = shape
            clipToOutline = clip
            ambientShadowColor = ambientColor
            spotShadowColor = spotColor
        }
    }
}
