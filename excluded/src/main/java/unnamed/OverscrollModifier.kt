/*
 * Draws edge overscroll effects over a node's content. Edges are handled in turn (left, top,
 * right, bottom): a negation effect that still has distance is drawn on the opposite edge and
 * finished, then the edge's own effect, if running, is drawn and its distance pulled into the
 * negation. Any draw that reports it needs more frames sets a flag, which triggers one
 * invalidation at the end. Equality and hashing depend only on the effect object.
 */
package unnamed

class OverscrollModifier(
    @JvmField val overscrollEffect: EdgeOverscrollEffect
) : InspectorInfoModifier(ComposeNodePredicate.INSPECTOR_INFO), DrawingModifier {

    override fun then(other: UiModifier): UiModifier {
        return Utils.combineModifiers(this, other)
    }

    override fun draw(scope: DelegatingDrawScope) {
        // Content is drawn first so effects overlay it, and it is drawn even when the container
        // size is empty.
        scope.drawNodeChain()
        val effect = this.overscrollEffect
        if (SizeUtils.isEmptySize(effect.containerSize)) {
            return
        }
        val composeCanvas = scope.canvasDrawScope.drawContext.canvas
        effect.redrawSignal.value
        val emptyCanvas = CanvasHolder.EMPTY_CANVAS
        val canvas = (composeCanvas as CanvasWrapper).nativeCanvas
        val leftNegation = effect.leftEffectNegation
        if (QueryFactory.getDistance(leftNegation) != 0.0f) {
            effect.drawRight(scope, leftNegation, canvas)
            leftNegation.finish()
        }
        val left = effect.leftEffect
        var needsInvalidate = false
        if (!left.isFinished) {
            needsInvalidate = effect.drawLeft(scope, left, canvas)
            // Feeds the left effect's distance into its negation, which the next draw checks in
            // the block above.
            QueryFactory.pull(leftNegation, QueryFactory.getDistance(left))
        }
        val topNegation = effect.topEffectNegation
        if (QueryFactory.getDistance(topNegation) != 0.0f) {
            effect.drawBottom(scope, topNegation, canvas)
            topNegation.finish()
        }
        val top = effect.topEffect
        val config = effect.overscrollConfig
        if (!top.isFinished) {
            // Restoring to this save count undoes the top-padding shift, so later edges draw
            // without the translation.
            val save = canvas.save()
            canvas.translate(0.0f, scope.toPx(config.drawPadding.calculateTopPadding()))
            val drawn = top.draw(canvas)
            canvas.restoreToCount(save)
            // The draw result comes before the flag, so the draw still runs when an earlier edge
            // has already asked for invalidation; the right and bottom edges keep the same order.
            needsInvalidate = drawn || needsInvalidate
            QueryFactory.pull(topNegation, QueryFactory.getDistance(top))
        }
        val rightNegation = effect.rightEffectNegation
        if (QueryFactory.getDistance(rightNegation) != 0.0f) {
            effect.drawLeft(scope, rightNegation, canvas)
            rightNegation.finish()
        }
        val right = effect.rightEffect
        if (!right.isFinished) {
            needsInvalidate = effect.drawRight(scope, right, canvas) || needsInvalidate
            QueryFactory.pull(rightNegation, QueryFactory.getDistance(right))
        }
        val bottomNegation = effect.bottomEffectNegation
        if (QueryFactory.getDistance(bottomNegation) != 0.0f) {
            val save2 = canvas.save()
            canvas.translate(0.0f, scope.toPx(config.drawPadding.calculateTopPadding()))
            bottomNegation.draw(canvas)
            canvas.restoreToCount(save2)
            bottomNegation.finish()
        }
        val bottom = effect.bottomEffect
        if (!bottom.isFinished) {
            needsInvalidate = effect.drawBottom(scope, bottom, canvas) || needsInvalidate
            QueryFactory.pull(bottomNegation, QueryFactory.getDistance(bottom))
        }
        if (needsInvalidate) {
            effect.invalidateOverscroll()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is OverscrollModifier) {
            return false
        }
        return this.overscrollEffect == other.overscrollEffect
    }

    /**
     * The modifier is a single element, so the operation runs exactly once, with it.
     */
    override fun fold(initial: Any?, operation: Function2<Any?, Any?, Any?>): Any? {
        return operation.invoke(initial, this)
    }

    override fun any(predicate: Function1<Any?, Boolean>): Boolean {
        return Utils.anyMatching(this, predicate)
    }

    override fun hashCode(): Int {
        return this.overscrollEffect.hashCode()
    }

    override fun toString(): String {
        return "DrawOverscrollModifier(overscrollEffect=" + this.overscrollEffect + ")"
    }
}
