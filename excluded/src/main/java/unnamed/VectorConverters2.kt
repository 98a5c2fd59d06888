package unnamed

/**
 * Each converter is built once when the object initialises and is shared by every caller.
 */
object VectorConverters2 {
    val floatConverter: VectorConverterPair = createConverter(ConverterLambdas.FloatToDp, ConverterLambdas.DpToFloat)
    val intConverter: VectorConverterPair = createConverter(ConverterLambdas.IntToFloat, ConverterLambdas.FloatToInt)
    val offsetConverter: VectorConverterPair = createConverter(ConverterLambdas.DpToAnimationVector, ConverterLambdas.AnimationVectorToDp)
    val sizeConverter: VectorConverterPair = createConverter(ConverterLambdas.DpOffsetToVector, ConverterLambdas.VectorToDpOffset)
    val rectConverter: VectorConverterPair = createConverter(ConverterLambdas.SizeToVector, ConverterLambdas.VectorToSize)
    val dpConverter: VectorConverterPair = createConverter(ConverterLambdas.OffsetToVector, ConverterLambdas.VectorToOffset)
    val colorConverter: VectorConverterPair = createConverter(ConverterLambdas.IntOffsetToVector, ConverterLambdas.VectorToIntOffset)
    val pointConverter: VectorConverterPair = createConverter(ConverterLambdas.IntSizeToVector, ConverterLambdas.VectorToIntSize)
    val insetsConverter: VectorConverterPair = createConverter(ConverterLambdas.RectToVector, ConverterLambdas.VectorToRect)

    /**
     * Pairs a to-vector and a from-vector function; their types are not checked here.
     */
    fun createConverter(convertToVector: Function1<*, *>, convertFromVector: Function1<*, *>): VectorConverterPair {
        return VectorConverterPair(convertToVector, convertFromVector)
    }

    /**
     * Every FloatKind receiver gets the same shared floatConverter instance.
     */
    fun FloatKind.getFloatConverter(): VectorConverterPair {
        return floatConverter
    }
}
