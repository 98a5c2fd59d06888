/*
 * Holds a destination's className, reads it from layout attributes and includes it in equality and
 * hashing alongside the base destination's state.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet

class ActivityNavigatorDestination constructor(
    navigatorProvider: NavigatorRegistry
) : BaseDestination(navigatorProvider), NavDestinationExtension {

    var className: String? = null

    /**
     * Equal only when the other object is this type, the base comparison holds and the className
     * values match, with two nulls counting as a match.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is ActivityNavigatorDestination) {
            return false
        }
        return super.equals(other) && className == other.className
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null className adds 0, which keeps hashing consistent with equals.
        result = 31 * result + (className?.hashCode() ?: 0)
        return result
    }

    override fun applyAttributes(context: Context, attrs: AttributeSet) {
        super.applyAttributes(context, attrs)
        context.resources.obtainAttributes(
            attrs,
            NavigatorAttributes.STYLEABLE
        ).apply {
            // A missing attribute leaves any earlier className in place.
            getString(0)?.let {
                className = it
            }
            recycle()
        }
    }
}
