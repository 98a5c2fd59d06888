/*
 * Keeps a platform Outline and a canvas clip in step with a Shape, its size, layout direction and
 * density. update() records changes and marks the state dirty. draw() and getOutline() then call
 * rebuildOutline(), which asks the shape for an outline and turns it into a rect, a uniform round
 * rect or a convex path on androidOutline, caching its offset, size and corner radius. draw()
 * clips the canvas to that cached geometry. containsPoint() hit-tests a point against the last
 * outline the shape created.
 */
package unnamed
import androidx.compose.ui.graphics.AndroidPath

import android.graphics.Outline
import android.graphics.Path
import android.os.Build
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.Density

internal class OutlineState(
    private var density: Density
) {
    /**
     * Last outline from shape.createOutline; containsPoint tests against it and treats null as a
     * hit.
     */
    private var outline: Outline2? = null
    /**
     * Set only for a round rect that isRoundRect rejects; draw clips to it before anything else,
     * and every rebuild clears it first.
     */
    private var outlinePath: AndroidPath? = null
    /**
     * Bounds and radii behind roundRectPath, compared in draw to decide whether that path can be
     * reused.
     */
    private var lastRoundRect: RoundRect? = null

    /**
     * Path object kept across rebuilds for non-uniform round rects; it is reset before each reuse
     * instead of being reallocated.
     */
    private var path: PlatformPath? = null
    private var roundRectPath: AndroidPath? = null

    private var layoutDirection: LayoutDirection = LayoutDirection.Ltr
    /**
     * Radius of a uniform round rect; 0 makes draw clip to a plain rect.
     */
    private var cornerRadius: Float = 0f
    private var shape: Shape = Outline2.defaultShape

    /**
     * Offset and size are packed into Longs and read back with offsetX/offsetY and
     * sizeWidth/sizeHeight.
     */
    private var offset: Long = Offset.zero
    private var outlineSize: Long = SizeUtils.zero

    private val androidOutline = Outline().apply {
        alpha = 1f
    }

    /**
     * Becomes false only when the path cannot be given to the platform as a convex outline;
     * getOutline then returns null.
     */
    private var outlineValid = true
    /**
     * True when clip was requested or elevation is positive.
     */
    private var clipEnabled = false
    private var clipRequired = false
    /**
     * Starts false, so rebuildOutline does nothing until update reports a change.
     */
    private var dirty = false
    /**
     * Size the outline is built for; both sides must be above 0 or the platform outline is
     * emptied.
     */
    private var lastSize = SizeUtils.zero

    fun draw(canvas: CanvasApi) {
        // Rebuild first so the cached path, radius, offset and size match the latest update.
        rebuildOutline()
        val path = outlinePath
        // A non-null outlinePath means a round rect with differing corners, which must clip by
        // path.
        if (path != null) {
            canvas.clipPath(path, 1)
        } else {
            val cornerRadius = cornerRadius
            if (cornerRadius > 0f) {
                var path = roundRectPath
                var rrect = lastRoundRect
                // Reuse the cached rounded-rect path only while it still matches the current bounds and radius
                if (path == null ||
                    rrect == null ||
                    !isRoundRect(rrect) ||
                    rrect.left != offsetX(offset) ||
                    rrect.top != offsetY(offset) ||
                    rrect.right != offsetX(offset) + sizeWidth(outlineSize) ||
                    rrect.bottom != offsetY(offset) + sizeHeight(outlineSize) ||
                    xRadius(rrect.topLeftCornerRadius) != cornerRadius
                ) {
                    // Both axes get the same value, so for radius 8 the corner is 8 by 8.
                    val radius = cornerRadiusOf(
                        cornerRadius,
                        cornerRadius
                    ).let { cornerRadiusOf(xRadius(it), yRadius(it)) }
                    rrect = RoundRect(
                        offsetX(offset),
                        offsetY(offset),
                        offsetX(offset) + sizeWidth(outlineSize),
                        offsetY(offset) + sizeHeight(outlineSize),
                        radius,
                        radius,
                        radius,
                        radius
                    )
                    // Reuses the cached path object when there is one, clearing its old contour
                    // first.
                    if (path == null) path = androidx.compose.ui.graphics.a.e() else (path as PlatformPath).androidPath.reset()
                    (path as PlatformPath).addRoundRect(rrect)
                    lastRoundRect = rrect
                    roundRectPath = path
                }
                // Non-null here: it was either cached already or created just above.
                canvas.clipPath(path!!, 1)
            } else {
                // Used for a rect outline or a round rect whose radius is 0.
                canvas.clipRect(
                    offsetX(offset),
                    offsetY(offset),
                    offsetX(offset) + sizeWidth(outlineSize),
                    offsetY(offset) + sizeHeight(outlineSize),
                    1
                )
            }
        }
    }

    /**
     * Returns null when clipping is off or the path could not be expressed; with a zero-sized
     * layout it returns the emptied outline.
     */
    fun getOutline(): Outline? {
        rebuildOutline()
        return if (outlineValid && clipEnabled) androidOutline else null
    }

    /**
     * The point is a packed Offset; when clipping is off or no outline exists yet, every point
     * counts as inside.
     */
    fun containsPoint(point: Long): Boolean {
        if (!clipEnabled) return true
        val outline = outline ?: return true

        val px = offsetX(point)
        val py = offsetY(point)

        return when (outline) {

            is RectWrapper -> {
                val r = outline.rect
                // Left and top are inclusive, right and bottom exclusive: for a rect spanning 0 to
                // 10, x = 10 is outside.
                return px >= r.left && px < r.right &&
                        py >= r.top && py < r.bottom
            }

            is RoundRectPainter -> {
                val r = outline.roundRect

                // Points outside the bounding box fall through to the false at the end.
                if (!(px < r.left || px >= r.right || py < r.top || py >= r.bottom)) {
                    val topLeftCornerRadiusX = xRadius(r.topLeftCornerRadius)
                    val topRightCornerRadiusX = xRadius(r.topRightCornerRadius)
                    // Corners overlap when two radii on one side add up to more than that side;
                    // for a width of 100, top radii of 60 and 60 overlap.
                    val elementsNotOverlappingWidth = topLeftCornerRadiusX + topRightCornerRadiusX <= r.width()
                    val elementsNotOverlappingWidthBottom =
                        xRadius(r.bottomLeftCornerRadius) + xRadius(r.bottomRightCornerRadius) <= r.width()

                    val leftCornerRadiusY = yRadius(r.topLeftCornerRadius)
                    val rightCornerRadiusY = yRadius(r.topRightCornerRadius)
                    val elementsNotOverlappingHeightLeft =
                        leftCornerRadiusY + yRadius(r.bottomLeftCornerRadius) <= r.height()
                    val elementsNotOverlappingHeightRight =
                        rightCornerRadiusY + yRadius(r.bottomRightCornerRadius) <= r.height()

                    // Corners that do not overlap can be tested one ellipse at a time; otherwise fall back to path intersection
                    if (elementsNotOverlappingWidth &&
                        elementsNotOverlappingWidthBottom &&
                        elementsNotOverlappingHeightLeft &&
                        elementsNotOverlappingHeightRight
                    ) {
                        // Each corner ellipse is centred inset from its corner by that corner's
                        // radii.
                        val topLeftCornerX = xRadius(r.topLeftCornerRadius) + r.left
                        val topLeftCornerY = yRadius(r.topLeftCornerRadius) + r.top
                        val topRightCornerX = r.right - xRadius(r.topRightCornerRadius)
                        val topRightCornerY = r.top + yRadius(r.topRightCornerRadius)
                        val bottomRightCornerX = r.right - xRadius(r.bottomRightCornerRadius)
                        val bottomRightCornerY = r.bottom - yRadius(r.bottomRightCornerRadius)
                        val bottomLeftCornerY = r.bottom - yRadius(r.bottomLeftCornerRadius)
                        val bottomLeftCornerX = r.left + xRadius(r.bottomLeftCornerRadius)
                        // A point in a corner's box is tested against that corner's ellipse;
                        // anything else lies under a straight edge and is inside. For bounds
                        // 0,0,100,100 with radius 10, point (2,2) is in the top-left box and is
                        // tested against the ellipse centred at (10,10).
                        return when {
                            px < topLeftCornerX && py < topLeftCornerY -> {
                                isWithinEllipse(
                                    offsetX(point),
                                    offsetY(point),
                                    topLeftCornerX,
                                    topLeftCornerY,
                                    r.topLeftCornerRadius
                                )
                            }
                            px < bottomLeftCornerX && py > bottomLeftCornerY -> {
                                isWithinEllipse(
                                    offsetX(point),
                                    offsetY(point),
                                    bottomLeftCornerX,
                                    bottomLeftCornerY,
                                    r.bottomLeftCornerRadius
                                )
                            }
                            px > topRightCornerX && py < topRightCornerY -> {
                                isWithinEllipse(
                                    offsetX(point),
                                    offsetY(point),
                                    topRightCornerX,
                                    topRightCornerY,
                                    r.topRightCornerRadius
                                )
                            }
                            px > bottomRightCornerX && py > bottomRightCornerY -> {
                                isWithinEllipse(
                                    offsetX(point),
                                    offsetY(point),
                                    bottomRightCornerX,
                                    bottomRightCornerY,
                                    r.bottomRightCornerRadius
                                )
                            }
                            else -> true
                        }
                    } else {
                        // With overlapping corners, a tiny square around the point is combined
                        // with the outline path, and a non-empty result counts as a hit.
                        val outerPath = androidx.compose.ui.graphics.a.e()
                        outerPath.addRoundRect(r)

                        // Half-side of 0.005 makes a 0.01-wide square centred on the point.
                        val left = px - 0.005f
                        val top = py - 0.005f
                        val right = px + 0.005f
                        val bottom = py + 0.005f
                        val rectPath = androidx.compose.ui.graphics.a.e()
                        // A NaN coordinate, for example from a NaN point, throws
                        // IllegalStateException here.
                        check(!left.isNaN()) { "Rect.left is NaN" }
                        check(!top.isNaN()) { "Rect.top is NaN" }
                        check(!right.isNaN()) { "Rect.right is NaN" }
                        check(!bottom.isNaN()) { "Rect.bottom is NaN" }
                        rectPath.rectF.set(left, top, right, bottom)
                        rectPath.androidPath.addRect(rectPath.rectF, Path.Direction.CCW)

                        val composePath = androidx.compose.ui.graphics.a.e()
                        composePath.op(outerPath, rectPath, 1)

                        val contains = !composePath.androidPath.isEmpty

                        // Clears the temporary paths' contours once the answer is known.
                        composePath.androidPath.reset()
                        rectPath.androidPath.reset()

                        return contains
                    }
                }

                return false
            }
        }
    }

    /**
     * Returns true only when the shape changed; direction, density or clip changes mark the state
     * dirty but return false.
     */
    fun update(
        shape: Shape,
        alpha: Float,
        clip: Boolean,
        elevation: Float,
        layoutDirection: LayoutDirection,
        density: Density
    ): Boolean {

        // Alpha goes straight to the platform outline and needs no rebuild.
        androidOutline.alpha = alpha

        val shapeChanged = this.shape != shape
        if (shapeChanged) {
            this.shape = shape
            dirty = true
        }

        // Positive elevation enables clipping even when clip is false.
        val clipNow = clip || elevation > 0f
        if (clipEnabled != clipNow) {
            clipEnabled = clipNow
            dirty = true
        }

        if (this.layoutDirection != layoutDirection) {
            this.layoutDirection = layoutDirection
            dirty = true
        }

        if (this.density != density) {
            this.density = density
            dirty = true
        }

        return shapeChanged
    }

    /**
     * Does nothing unless dirty; otherwise it drops every cached result before rebuilding, so
     * stale values never outlive a change.
     */
    private fun rebuildOutline() {
        if (dirty) {
            offset = Offset.zero
            outlineSize = lastSize
            cornerRadius = 0f
            outlinePath = null
            dirty = false
            clipRequired = false

            // The negated comparisons also treat a NaN width or height as empty.
            if (!clipEnabled || !(sizeWidth(lastSize) > 0f) || !(sizeHeight(lastSize) > 0f)) {
                androidOutline.setEmpty()
                return
            }

            outlineValid = true
            val outline = shape.createOutline(lastSize, layoutDirection, density)
            this.outline = outline

            when (outline) {

                is RectWrapper -> {
                    val rect = outline.rect
                    // Rect outline: the float bounds are kept for draw, and rounded to ints for
                    // the platform outline.
                    offset = packOffset(rect.left, rect.top)
                    outlineSize = packSize(rect.width(), rect.height())
                    androidOutline.setRect(
                        rect.left.roundToInt(),
                        rect.top.roundToInt(),
                        rect.right.roundToInt(),
                        rect.bottom.roundToInt()
                    )
                }

                is RoundRectPainter -> {
                    val rrect = outline.roundRect
                    // Only the top-left x radius is used, both for the platform round rect and for
                    // draw's clip.
                    val radius = xRadius(rrect.topLeftCornerRadius)

                    offset = packOffset(rrect.left, rrect.top)
                    outlineSize = packSize(rrect.width(), rrect.height())

                    // When isRoundRect accepts rrect, one radius describes every corner, so no
                    // path is needed.
                    if (isRoundRect(rrect)) {
                        androidOutline.setRoundRect(
                            rrect.left.roundToInt(),
                            rrect.top.roundToInt(),
                            rrect.right.roundToInt(),
                            rrect.bottom.roundToInt(),
                            radius
                        )
                        cornerRadius = radius
                    } else {
                        // Reuses the same path object across rebuilds.
                        if (path == null) path = androidx.compose.ui.graphics.a.e()
                        val composePath = path!!
                        val androidPath = composePath.androidPath

                        androidPath.reset()
                        composePath.addRoundRect(rrect)

                        // On API 28 and below the platform accepts only convex paths here, so a
                        // non-convex one leaves the outline empty and marks clipping as required.
                        if (Build.VERSION.SDK_INT <= 28 && !androidPath.isConvex) {
                            outlineValid = false
                            androidOutline.setEmpty()
                            clipRequired = true
                        } else {
                            androidOutline.setConvexPath(androidPath)
                            // Clipping is still required when the platform cannot clip to this
                            // convex outline.
                            clipRequired = !androidOutline.canClip()
                        }

                        // draw clips to this path from now on.
                        outlinePath = composePath
                    }
                }
            }
        }
    }
}
