/*
 * Holds measured sizes and offsets for a laid-out item. Depending on the constructor used, data
 * carries either a byte payload or the main axis positions.
 */
package unnamed

class MeasuredLayoutData private constructor(
    // Either a byte payload or the main axis positions
    @JvmField val data: Any?,
) {

    @JvmField var mainAxisSize = 0

    @JvmField var crossAxisSize = 0

    @JvmField var mainAxisOffset = 0

    @JvmField var crossAxisOffset = 0

    @JvmField var spanCount = 0

    /**
     * The no-argument form wraps an empty marker and leaves every number at 0.
     */
    constructor() : this(EmptyLayoutData())

    constructor(
        mainAxisSize: Int,
        crossAxisSize: Int,
        mainAxisOffset: Int,
        crossAxisOffset: Int,
        spanCount: Int,
        data: ByteArray,
    ) : this(data) {
        this.mainAxisSize = mainAxisSize
        this.crossAxisSize = crossAxisSize
        this.mainAxisOffset = mainAxisOffset
        this.crossAxisOffset = crossAxisOffset
        this.spanCount = spanCount
    }

    constructor(
        mainAxisSize: Int,
        crossAxisSize: Int,
        crossAxisOffset: Int,
        mainAxisPositions: IntArray,
    ) : this(mainAxisPositions) {
        this.mainAxisSize = mainAxisSize
        this.crossAxisSize = crossAxisSize
        this.crossAxisOffset = crossAxisOffset
    }
}
