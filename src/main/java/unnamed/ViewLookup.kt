/*
 * Three lookups behind one function type, selected by id. 0 requires a CreationExtras argument and
 * returns a new LifecycleInitializer. 1 returns a view's parent when that parent is a View. Any
 * other id returns the LifecycleOwner stored in the view's view_tree_lifecycle_owner tag. The
 * companion holds one shared instance per branch.
 */
package unnamed

import android.view.View
import com.telsanex.kiosque.tvgrandeschaines.R
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.LifecycleOwner

public class ViewLookup(@JvmField public val id: Int) : Lambda<Any?>(1),
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (id) {
            0 -> {
                p1 as CreationExtras
                LifecycleInitializer()
            }
            // The safe casts return null when the parent or tag has another type, but p1 itself
            // must be a View or the cast throws ClassCastException.
            1 -> (p1 as View).parent as? View
            else -> (p1 as View).getTag(R.id.view_tree_lifecycle_owner) as? LifecycleOwner
        }

    public companion object {
        @JvmField
        public val INITIALIZER_FACTORY: ViewLookup = ViewLookup(id = 0)

        @JvmField
        public val PARENT_VIEW_FINDER: ViewLookup = ViewLookup(id = 1)

        @JvmField
        public val LIFECYCLE_OWNER_FINDER: ViewLookup = ViewLookup(id = 2)
    }
}
