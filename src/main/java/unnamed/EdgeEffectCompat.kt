package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.EdgeEffect

object EdgeEffectCompat {
    /**
     * If the attribute constructor throws, the plain one is used and styling from attrs is lost.
     */
    fun createEdgeEffect(context: Context, attrs: AttributeSet?): EdgeEffect {
        return try {
            EdgeEffect(context, attrs)
        } catch (t: Throwable) {
            // Falls back to the constructor without attributes
            EdgeEffect(context)
        }
    }

    /** Returns the current distance of the effect, or 0 when it cannot be read. */
    fun getDistanceSafe(edgeEffect: EdgeEffect): Float {
        // A distance that cannot be read is treated as no stretch.
        return try {
            edgeEffect.distance
        } catch (t: Throwable) {
            0f
        }
    }

    /**
     * Pulls the effect and returns the consumed distance; falls back to [EdgeEffect.onPull]
     * and returns 0 when [EdgeEffect.onPullDistance] cannot be called.
     */
    fun onPullDistanceSafe(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
        return try {
            edgeEffect.onPullDistance(deltaDistance, displacement)
        } catch (t: Throwable) {
            // The pull is still shown, but 0 reports that no distance was consumed.
            edgeEffect.onPull(deltaDistance, displacement)
            0f
        }
    }
}
