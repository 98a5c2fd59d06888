/*
 * Holds a fixed set of converter pairs, each joining a to-vector function with its matching
 * from-vector function, built once when the object initializes.
 */
package unnamed

object VectorConverters2 {
    val floatConverter: VectorConverterPair = createConverter(ConverterLambdas.FloatToDp, ConverterLambdas.DpToFloat)
    val intConverter: VectorConverterPair = createConverter(ConverterLambdas.IntToFloat, ConverterLambdas.FloatToInt)
    val dpConverter: VectorConverterPair = createConverter(ConverterLambdas.DpToAnimationVector, ConverterLambdas.AnimationVectorToDp)
    val dpOffsetConverter: VectorConverterPair = createConverter(ConverterLambdas.DpOffsetToVector, ConverterLambdas.VectorToDpOffset)
    val sizeConverter: VectorConverterPair = createConverter(ConverterLambdas.SizeToVector, ConverterLambdas.VectorToSize)
    val offsetConverter: VectorConverterPair = createConverter(ConverterLambdas.OffsetToVector, ConverterLambdas.VectorToOffset)
    val intOffsetConverter: VectorConverterPair = createConverter(ConverterLambdas.IntOffsetToVector, ConverterLambdas.VectorToIntOffset)
    val intSizeConverter: VectorConverterPair = createConverter(ConverterLambdas.IntSizeToVector, ConverterLambdas.VectorToIntSize)
    val rectConverter: VectorConverterPair = createConverter(ConverterLambdas.RectToVector, ConverterLambdas.VectorToRect)

    /**
     * Wraps the two functions without checking them. Because both are typed Function1<*, *>,
     * nothing ensures the pair are inverses or share types.
     */
    fun createConverter(convertToVector: Function1<*, *>, convertFromVector: Function1<*, *>): VectorConverterPair {
        return VectorConverterPair(convertToVector, convertFromVector)
    }

    /**
     * The receiver is ignored, and every FloatKind gets the same shared floatConverter.
     */
    fun FloatKind.getFloatConverter(): VectorConverterPair {
        return floatConverter
    }
}
