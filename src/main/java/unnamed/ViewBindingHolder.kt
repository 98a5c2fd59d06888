/*
 * Pairs a root view with one text view and an integer kind, returning the root unchanged.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding

class ViewBindingHolder(
    private val rootView: View,
    @JvmField val textView: TextView,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
