package unnamed

import android.content.Context
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar as SnackbarFactory

abstract class BaseScrollFragment : Fragment, ScrollCallbacks {

    constructor() : super()

    /**
     * Passes the layout to Fragment so the base class inflates it.
     */
    constructor(layoutId: Int) : super(layoutId)

    lateinit var host: FragmentHost
        private set

    final override var scrollController: SnackbarFactory? = null

    final override fun onScrollText(view: ScrollView, sequence: CharSequence) {
        handleScrollText(view, sequence)
    }

    final override fun onScrollPosition(view: ScrollView, position: Int) {
        handleScrollPosition(view, position)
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
