/*
 * Keeps one RippleAnimation per press interaction and draws each one over the content. A new press
 * asks every running ripple to finish, records its own ripple and launches that ripple's animation
 * job in the caller's scope. A release only requests the finish for its own press. On first draw,
 * each ripple fills in a missing start radius, target radius, origin and target center from the
 * canvas. Radius and center are then interpolated by the animations' current fractions. onReset
 * and onStop drop every ripple.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Draws the content, a state layer and one animated circle per pressed interaction.
 */
class RippleNode(
    val bounded: Boolean,
    val radius: Float,
    color: UpdatableState,
    rippleAlpha: UpdatableState,
) : RippleIndication(rippleAlpha, bounded), ScopeListener {

    val color: ReadableState = color
    val rippleAlpha: ReadableState = rippleAlpha
    val ripples = RippleMap()

    override fun addInteraction(interaction: PressInteraction, scope: CoroutineScope) {
        // a new press finishes every ripple that is still running
        for (entry in ripples.entries) {
            val pressedRipple = entry.value as RippleAnimation
            // draw reads finishRequested when it chooses the fade factor.
            pressedRipple.finishRequested.value = true
            pressedRipple.finishSignal.complete(Unit)
        }

        // Bounded ripples store the press position as their origin; unbounded ones leave it null,
        // so draw later starts them at the canvas center.
        val cornerRadius = if (bounded) {
            val cornerRadiusFraction = interaction.pressPosition
            CornerSize(cornerRadiusFraction)
        } else {
            null
        }

        val rippleAnimation = RippleAnimation(cornerRadius, radius, bounded)
        ripples.put(interaction, rippleAnimation)

        // Runs the new ripple's animation job in the scope passed by the caller.
        CoroutineLauncher.launch(scope, null, 0, RippleAnimationJob(rippleAnimation, this, interaction, null), 3)
    }

    override fun removeInteraction(interaction: PressInteraction) {
        // An interaction with no ripple is ignored, and this method never removes the map entry.
        val rippleAnimation = ripples.get(interaction) as RippleAnimation?
        if (rippleAnimation != null) {
            rippleAnimation.finishRequested.value = true
            rippleAnimation.finishSignal.complete(Unit)
        }
    }

    override fun onReset() {
        ripples.clear()
    }

    override fun NodeDrawScope.draw() {
        val rippleColor = (color.value as ColorUtils).value

        drawContent()
        drawRippleState(radius, rippleColor)
        for (entry in ripples.entries) {
            val ripple = entry.value as RippleAnimation
            // When pressedAlpha is 0 the ripple is skipped entirely, including its lazy setup.
            val alpha = (rippleAlpha.value as RippleAlphaValues).pressedAlpha
            if (alpha != 0f) {
                val contentColor = ColorUtils.copyAlpha(rippleColor, alpha)
                val canvas = canvasScope
                if (ripple.startRadius == null) {
                    val size = canvas.size()
                    // The start radius is 0.3 of the larger canvas side; a 200 by 100 canvas gives
                    // 60.
                    val rippleRadius = maxOf(PackedSizes.width(size), PackedSizes.height(size)) * 0.3f
                    ripple.startRadius = rippleRadius
                }

                val clipped = ripple.bounded
                if (ripple.targetRadius == null) {
                    val targetRadius = ripple.radius
                    // A NaN radius means the end radius comes from RippleRadii.endRadius over the
                    // canvas size; otherwise the given radius is converted to pixels.
                    ripple.targetRadius = if (targetRadius.isNaN()) {
                        RippleRadii.endRadius(this, clipped, canvas.size())
                    } else {
                        toPx(targetRadius)
                    }
                }

                if (ripple.origin == null) {
                    ripple.origin = CornerSize(canvas.center())
                }

                if (ripple.targetCenter == null) {
                    val center = PackedOffsets.pack(
                        PackedSizes.width(canvas.size()) / 2f,
                        PackedSizes.height(canvas.size()) / 2f
                    )
                    ripple.targetCenter = CornerSize(center)
                }

                // If finish was requested before the fade-in ended, the fade factor stays at 1;
                // otherwise it follows fadeAnimation.
                val waveFade = if ((ripple.finishRequested.value as Boolean)
                    && !(ripple.finishedFadingIn.value as Boolean)
                ) {
                    1f
                } else {
                    (ripple.fadeAnimation.currentValue() as Number).toFloat()
                }
                // The radius moves from start to target by the animation fraction; 60 to 120 at
                // 0.5 gives 90.
                val rad = MathUtils.lerp(
                    ripple.startRadius!!,
                    ripple.targetRadius!!,
                    (ripple.radiusAnimation.currentValue() as Number).toFloat()
                )
                val centerAnimation = ripple.centerAnimation
                // The x and y of the center are interpolated separately, from origin toward the
                // canvas middle, by the same center fraction.
                val rct = MathUtils.lerp(
                    CornerSize.xOf(ripple.origin!!.packedValue),
                    CornerSize.xOf(ripple.targetCenter!!.packedValue),
                    (centerAnimation.currentValue() as Number).toFloat()
                )
                val rnd = MathUtils.lerp(
                    CornerSize.yOf(ripple.origin!!.packedValue),
                    CornerSize.yOf(ripple.targetCenter!!.packedValue),
                    (centerAnimation.currentValue() as Number).toFloat()
                )

                val rippleCenter = PackedOffsets.pack(rct, rnd)
                val colorTransform = ColorUtils.copyAlpha(contentColor, ColorUtils.alpha(contentColor) * waveFade)

                if (clipped) {
                    val width = PackedSizes.width(canvas.size())
                    val height = PackedSizes.height(canvas.size())
                    val bounds = canvas.drawContext
                    val size1 = bounds.size()

                    // The save, clip and restore confine the circle to the canvas rectangle, and
                    // the size read before the clip is set back afterwards.
                    bounds.canvas().save()
                    bounds
                        .transform
                        .context
                        .canvas()
                        .clipRect(0f, 0f, width, height, 1)
                    CircleDrawing.drawCircle(this, colorTransform, rad, rippleCenter, 120)
                    bounds.canvas().restore()
                    bounds.setSize(size1)
                } else {
                    CircleDrawing.drawCircle(this, colorTransform, rad, rippleCenter, 120)
                }
            }
        }
    }

    /**
     * Clears every ripple on stop; onCancel below does nothing.
     */
    override fun onStop() {
        ripples.clear()
    }

    override fun onCancel() {}
}
