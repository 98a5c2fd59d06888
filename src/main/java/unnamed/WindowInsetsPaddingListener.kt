/*
 * Forwards each insets dispatch to the listener along with the padding captured at construction,
 * then returns the same insets it received.
 */
package unnamed

import android.view.View
import android.view.WindowInsets

class WindowInsetsPaddingListener(
    private val listener: (view: View, insets: WindowInsets, initialPadding: InitialPadding) -> Unit,
    private val initialPadding: InitialPadding
) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        listener(view, insets, initialPadding)
        return insets
    }
}
