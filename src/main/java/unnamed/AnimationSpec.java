/*
 * Narrows the Compose animation spec to Float values and adds a converter-based create method.
 */
package unnamed;

public interface AnimationSpec extends androidx.compose.animation.core.AnimationSpec<Float> {
    androidx.compose.animation.core.VectorizedAnimationSpec create(androidx.compose.animation.core.TwoWayConverter target);
}
