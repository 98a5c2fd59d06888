package unnamed

class PaddingModifier() : ModifierNodeBase(), MeasureModifier {
  lateinit var padding: PaddingValues

  override fun MeasureScope.measure(
    measurable: Measurable,
    constraints: Constraints
  ): MeasureResult {
    // Negative padding on any side throws IllegalArgumentException before the child is measured.
    require(
      padding.calculateLeftPadding(layoutDirection) >= Dp(0f) &&
        padding.calculateTopPadding() >= Dp(0f) &&
        padding.calculateRightPadding(layoutDirection) >= Dp(0f) &&
        padding.calculateBottomPadding() >= Dp(0f)
    ) { "Padding must be non-negative" }

    val horizontal = roundToPx(
      padding.calculateLeftPadding(layoutDirection)
    ) + roundToPx(padding.calculateRightPadding(layoutDirection))
    val vertical = roundToPx(padding.calculateTopPadding()) + roundToPx(
      padding.calculateBottomPadding()
    )

    // The child's constraints shrink by the total padding on each axis.
    val placeable = measurable.measure(ConstraintsObjects.offset(-horizontal, -vertical, constraints))

    // The padding is added back, and the size is then clamped to the incoming constraints.
    val width = ConstraintsObjects.constrainWidth(placeable.width + horizontal, constraints)
    val height = ConstraintsObjects.constrainHeight(placeable.height + vertical, constraints)
    return SharedUtils.asCallResult(
      this,
      width,
      height,
      PlaceableCallback(placeable, this, this@PaddingModifier, 2)
    )
  }
}
