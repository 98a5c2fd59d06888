/*
 * Converts a color from one color space model to another by going through XYZ. The secondary
 * constructor swaps any RGB endpoint for its ColorAdaptation.adapt form for the XYZ stage, and
 * picks an optional per-component scaling. transform reads x and y from a packed Long and z
 * separately, applies the scaling if present, and then builds the result in the unchanged
 * destination space. The companion holds three preset transforms.
 */
package unnamed

public open class ColorTransform {
    val destination: ColorSpaceModel
    /**
     * Null means no scaling; otherwise it holds three factors applied to X, Y and Z in that order.
     */
    val matrix: FloatArray?

    companion object {
        val IDENTITY: IdentityColorTransform = IdentityColorTransform(
            StandardColorSpaces.defaultRgb, StandardColorSpaces.defaultRgb, 1
        )
        // FORWARD and REVERSE pass intent 0, so matrixFor returns null and they apply no scaling.
        val FORWARD = ColorTransform(
            StandardColorSpaces.defaultRgb, StandardColorSpaces.secondarySpace, 0
        )

        val REVERSE = ColorTransform(
            StandardColorSpaces.secondarySpace, StandardColorSpaces.defaultRgb, 0
        )

        // Only intent 3 between an RGB space and a non-RGB space gets a white point scaling
        private fun matrixFor(source: ColorSpaceModel, destination: ColorSpaceModel, intent: Int): FloatArray? {
            if (intent != 3) return null
            val sourceIsRgb = source.model == ColorModelType.Rgb
            val destinationIsRgb = destination.model == ColorModelType.Rgb
            if ((sourceIsRgb && destinationIsRgb) || (!sourceIsRgb && !destinationIsRgb)) return null
            // Only one side is RGB at this point, and a space whose model is Rgb is expected to be
            // an RgbSpace.
            val rgb = (if (sourceIsRgb) source else destination) as RgbSpace
            val reference = Illuminants.referenceXyz
            val whitePoint = rgb.whitePoint
            // The RGB side uses its own white point in XYZ and the other side uses the reference,
            // so each factor is source over destination. For example, a source X of 0.9 against a
            // destination X of 1.0 gives a factor of 0.9.
            val sourceXyz = if (sourceIsRgb) whitePoint.toXyz() else reference
            val destinationXyz = if (destinationIsRgb) whitePoint.toXyz() else reference
            return floatArrayOf(
                sourceXyz[0] / destinationXyz[0],
                sourceXyz[1] / destinationXyz[1],
                sourceXyz[2] / destinationXyz[2]
            )
        }
    }

    val transformSource: ColorSpaceModel
    val transformDestination: ColorSpaceModel

    constructor(
        source: ColorSpaceModel,
        destination: ColorSpaceModel,
        transformSource: ColorSpaceModel,
        transformDestination: ColorSpaceModel,
        matrix: FloatArray?
    ) {
        this.destination = destination
        this.transformSource = transformSource
        this.transformDestination = transformDestination
        this.matrix = matrix
    }

    /**
     * The unadapted destination is kept in destination and passed to fromXyza as the target, while
     * the adapted spaces do the XYZ conversion.
     */
    constructor(source: ColorSpaceModel, destination: ColorSpaceModel, intent: Int) : this(
        source, destination,
        if (source.model == ColorModelType.Rgb) ColorAdaptation.adapt(source) else source,
        if (destination.model == ColorModelType.Rgb) ColorAdaptation.adapt(destination) else destination,
        matrixFor(source, destination, intent)
    )

    public open fun transform(r: Float, g: Float, b: Float, a: Float): Long {
        val xyz = transformSource.toXy(r, g, b)
        // toXy packs the float bits of x in the high 32 bits and the float bits of y in the low 32
        // bits.
        val x = Float.fromBits((xyz shr 32).toInt())
        val y = Float.fromBits((xyz and 0xFFFFFFFFL).toInt())
        val z = transformSource.toZ(r, g, b)
        // With a matrix, each XYZ component is scaled before conversion; without one, the raw
        // values are used.
        return matrix?.let {
            transformDestination.fromXyza(
                x * it[0],
                y * it[1],
                z * it[2],
                a,
                destination
            )
        }
            ?: transformDestination.fromXyza(x, y, z, a, destination)
    }
}
