package unnamed

/**
 * Flat float storage for a tensor of the given shape.
 */
class FloatTensor(
    @JvmField var shape: IntArray
) {

    /**
     * The flat size of the tensor.
     */
    @JvmField
    var size: Int = 0

    @JvmField
    var data: FloatArray

    init {
        // Size is fixed here, so reassigning shape later leaves size and data unchanged.
        size = ShapeUtils.sizeOf(shape)
        data = FloatArray(size)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
