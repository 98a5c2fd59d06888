package unnamed

import android.content.Context
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

abstract class BaseScrollFragment : Fragment, ScrollCallbacks {

    constructor() : super()

    /**
     * Passes the layout to Fragment so the base class inflates it.
     */
    constructor(layoutId: Int) : super(layoutId)

    lateinit var host: FragmentHost
        private set

    final override var scrollController: Snackbar? = null

    final override fun onScrollText(view: ScrollView, sequence: CharSequence) {
        handleScrollText(view, sequence)
    }

    final override fun onScrollPosition(view: ScrollView, position: Int) {
        handleScrollPosition(view, position)
    }

    /** Shows [sequence] in a snackbar over [view], replacing the one shown before. */
    private fun handleScrollText(view: ScrollView, sequence: CharSequence) {
        scrollController?.dismiss()
        scrollController = Snackbar.make(view, sequence, Snackbar.LENGTH_LONG).also { it.show() }
    }

    /** Shows the string resource [position] in a snackbar over [view]. */
    private fun handleScrollPosition(view: ScrollView, position: Int) {
        handleScrollText(view, view.context.getText(position))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The attaching context must implement FragmentHost, otherwise the cast throws
        // ClassCastException.
        host = context as FragmentHost
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses any pending scroll controller together with the view.
        scrollController?.dismiss()
    }
}
