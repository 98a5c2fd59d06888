/*
 * Holds four edge values and a mode that the constructors set: 1 for the no-argument form, 2 for a
 * copy, 3 for the size-based forms and 4 for clearFlags results. setFromView copies a ViewHolder
 * item view's edges. verticalEdge and horizontalEdge pick which stored edge to report based on
 * mode.
 */
package unnamed

import android.content.Context

class ViewBounds {
  companion object {
    /**
     * Each mask selects one 3-bit group of mode, and a group holds the GT, EQ and LT bits for one
     * pair of edges.
     */
    private const val ABS_LEFT_MASK = 0x0007
    private const val ABS_RIGHT_MASK = 0x0070
    private const val ABS_TOP_MASK = 0x0700
    private const val ABS_BOTTOM_MASK = 0x7000
  }

  var mode = 0
  var left = 0
  var top = 0
  var right = 0
  var bottom = 0

  constructor() {
    mode = 1
    left = 0
    top = 0
    right = 0
    bottom = 32
  }

  constructor(left: Int, top: Int, right: Int, bottom: Int, mode: Int) {
    this.mode = mode
    this.left = left
    this.top = top
    this.right = right
    this.bottom = bottom
  }

  constructor(mode: Int, unused: Any?) {
    this.mode = mode
  }

  fun setFromView(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder) {
    val view = holder.itemView
    left = view.left
    top = view.top
    right = view.right
    bottom = view.bottom
  }

  constructor(bounds: ViewBounds) {
    mode = 2
    left = bounds.left
    top = bounds.top
    right = bounds.right
    bottom = bounds.bottom
  }

  /**
   * Two sizes fill left and top with startSize and right and bottom with endSize, so (4, 8) gives
   * 4, 4, 8, 8 in mode 3.
   */
  constructor(startSize: Int, endSize: Int) : this(startSize, startSize, endSize, endSize, 3)

  constructor(size: Int) : this(size, size, size, size, 3)

  constructor(first: Int, second: Int, third: Int)

  /**
   * getDimensionPixelSize rounds each dimension resource to whole pixels.
   */
  constructor(context: Context, startRes: Int, endRes: Int) : this(context.resources.getDimensionPixelSize(startRes), context.resources.getDimensionPixelSize(endRes))

  constructor(context: Context, sizeRes: Int) : this(context.resources.getDimensionPixelSize(sizeRes))

  fun matches(): Boolean {
    if (mode and ABS_LEFT_MASK != 0) {
      if (right.compare(left) and mode == 0) {
        return false
      }
    }
    if (mode and ABS_RIGHT_MASK != 0) {
      if (right.compare(top) shl 4 and mode == 0) {
        return false
      }
    }
    if (mode and ABS_TOP_MASK != 0) {
      if (bottom.compare(left) shl 8 and mode == 0) {
        return false
      }
    }
    if (mode and ABS_BOTTOM_MASK != 0) {
      return !(bottom.compare(top) shl 12 and mode == 0)
    }
    return true
  }

  /**
   * Returns this when no flags are given. Otherwise it returns a new mode-4 instance whose values
   * have the flag bits cleared; for example, flags 0x1 turns a left of 5 into 4.
   */
  fun clearFlags(flags: Int): ViewBounds {
    if (left or top or right or bottom == 0) {
      return this
    }
    if (flags == 0) {
      return this
    }
    val result = ViewBounds(4, null)
    val mask = flags.inv()
    result.left = left and mask
    result.top = horizontalEdge and mask
    result.right = right and mask
    result.bottom = verticalEdge and mask
    return result
  }

  /** The four edges added up; a spacing of zero or less turns the decoration off. */
  val totalSpace: Int
    get() = left + top + right + bottom

  val verticalEdge: Int
    get() =
      when (mode) {
        3 -> bottom
        else -> bottom
      }

  val horizontalEdge: Int
    get() =
      when (mode) {
        // In mode 3 the horizontal edge is left; in every other mode it is top.
        3 -> left
        else -> top
      }
}

// each compared pair uses 3 bits: 1 (GT), 2 (EQ), 4 (LT)
private const val GT = 1
private const val EQ = 2
private const val LT = 4

/**
 * Maps a comparison to one bit so it can be tested against a group in mode. For example,
 * 3.compare(5) is LT, which is 4.
 */
private fun Int.compare(other: Int): Int {
  return if (this > other) GT else if (this < other) LT else EQ
}
