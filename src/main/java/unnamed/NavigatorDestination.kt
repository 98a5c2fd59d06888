/*
 * Navigation destination that also carries a class name, read from the FragmentNavigator
 * attributes during inflation. Equality, hash code and string form each combine that name with the
 * base destination's own.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import androidx.navigation.NavDestination
import androidx.navigation.Navigator
import com.telsanex.kiosque.tvgrandeschaines.R.styleable as NavigatorAttributes

class NavigatorDestination(navigator: Navigator<out NavDestination>) : NavDestination(navigator) {

    var className: String? = null

    override fun equals(other: Any?): Boolean {
        return other != null && other is NavigatorDestination &&
                super.equals(other) &&
                className == other.className
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null className hashes as 0, since Kotlin's hashCode on a null reference returns 0.
        result = 31 * result + className.hashCode()
        return result
    }

    override fun onInflate(context: Context, attrs: AttributeSet) {
        super.onInflate(context, attrs)

        context.resources.obtainAttributes(attrs, NavigatorAttributes.FragmentNavigator).apply {
            // Attribute 0 holds the destination's class name.
            className = getString(0) ?: className
            // The TypedArray has to be recycled once it has been read.
            recycle()
        }
    }

    override fun toString(): String {
        return buildString {
            append(super.toString())
            append(" class=")
            if (className == null) {
                append("null")
            } else {
                append(className)
            }
        }
    }
}
