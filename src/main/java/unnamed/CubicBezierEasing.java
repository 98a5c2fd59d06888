/*
 * Cubic Bezier easing with fixed control values 0.4 and 0 for the first point and 1 for the second
 * point's y, leaving only the second x configurable. transform searches by halving for the curve
 * parameter whose x matches the input within 0.001, then returns the curve's y at that parameter.
 * Inputs at or outside 0 and 1 are returned unchanged. equals and hashCode depend only on x2,
 * because the other control values are constants.
 */
package unnamed;

import androidx.compose.animation.core.Easing;

public final class CubicBezierEasing implements Easing
{
    public final float x2;
    
    public CubicBezierEasing(final float x2) {
        this.x2 = x2;
        // The constants can never be NaN, so only a NaN x2 reaches the exception below.
        if (!Float.isNaN(0.4f)) {
            if (!Float.isNaN(0.0f)) {
                if (!Float.isNaN(x2)) {
                    if (!Float.isNaN(1.0f)) {
                        return;
                    }
                }
            }
        }
        final StringBuilder sb = new StringBuilder("Parameters to CubicBezierEasing cannot be NaN. Actual parameters are: ");
        sb.append(0.4f);
        sb.append(", ");
        sb.append(0.0f);
        sb.append(", ");
        sb.append(x2);
        sb.append(", ");
        sb.append(1.0f);
        sb.append('.');
        throw new IllegalArgumentException(sb.toString().toString());
    }
    
    /**
     * Evaluates the cubic Bezier with end values 0 and 1 as 3c1(1-t)²t + 3c2(1-t)t² + t³; for
     * example, c1 0.4, c2 0.2 and t 0.5 give 0.15 + 0.075 + 0.125 = 0.35.
     */
    public static float evaluateCubic(final float control1, final float control2, final float t) {
        final float three = 3;
        final float inverse = 1 - t;
        return t * t * t + (three * control2 * inverse * t * t + control1 * three * inverse * inverse * t);
    }
    
    @Override
    public final float transform(final float fraction) {
        if (fraction > 0.0f && fraction < 1.0f) {
            float low = 0.0f;
            float high = 1.0f;
            // Bisect for the curve parameter whose x matches the fraction.
            while (true) {
                // Each step halves the range [low, high] that holds the curve parameter.
                final float mid = (low + high) / 2;
                final float estimate = evaluateCubic(0.4f, this.x2, mid);
                if (Math.abs(fraction - estimate) < 0.001f) {
                    // With control values 0 and 1 the y curve at 0.5 is 0 + 0.375 + 0.125 = 0.5.
                    return evaluateCubic(0.0f, 1.0f, mid);
                }
                // Estimates below the target move the lower bound up; all others move the upper
                // bound down.
                if (estimate < fraction) {
                    low = mid;
                }
                else {
                    high = mid;
                }
            }
        }
        return fraction;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o instanceof CubicBezierEasing) {
            final CubicBezierEasing cubicBezierEasing = (CubicBezierEasing)o;
            cubicBezierEasing.getClass();
            if (this.x2 == cubicBezierEasing.x2) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        // The constants are mixed in the order 0.4, 0, x2, 1, each step multiplying by 31.
        final int hash = (Float.floatToIntBits(0.4f) * 31 + Float.hashCode(0.0f)) * 31;
        final int combined = (hash + Float.hashCode(this.x2)) * 31;
        return Float.floatToIntBits(1.0f) + combined;
    }
}
