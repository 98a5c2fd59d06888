/*
 * Pairs a nullable float with a mutable easing that starts as linear; equality and hash both use
 * the value and the easing.
 */
package unnamed

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing

internal class EasedValue(value: Float?) {
    val value: Any? = value

    var easing: Easing = LinearEasing

    override fun equals(other: Any?): Boolean {
        if (other is EasedValue && other.value == value && other.easing == easing) {
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // A null value hashes as 0, so two instances holding null and the same easing still match.
        return (value?.hashCode() ?: 0) * 31 + easing.hashCode()
    }
}
