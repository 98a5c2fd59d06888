package unnamed

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar

/**
 * Common base of the app's activities. The content view is the binding from [inflateBinding], if
 * the subclass makes one; [variant] tells apart the subclasses that share one generated base.
 */
open class BaseActivity @JvmOverloads constructor(val variant: Int = 0) : AppCompatActivity() {

    /** The app tracker (AppScope), set by GeneratedInjectableActivity.inject(). */
    lateinit var appScope: AnalyticsTracker

    private var contentBinding: ViewBinding? = null

    open val binding: ViewBinding?
        get() = contentBinding

    /**
     * No binding by default: such an activity sets its content itself.
     */
    open fun inflateBinding(): ViewBinding? = null

    /**
     * The id of the toolbar in the content view that serves as action bar, or View.NO_ID for none.
     */
    open fun getToolbarId(): Int = View.NO_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inflateBinding()?.let {
            contentBinding = it
            setContentView(it.root)
        }
        val toolbarId = getToolbarId()
        if (toolbarId != View.NO_ID) {
            setSupportActionBar(findViewById(toolbarId))
        }
    }

    /**
     * With [shouldIncreaseMargin] the snackbar is anchored above [anchorView] (the bottom
     * navigation) instead of the bottom edge.
     */
    fun showAnchoredSnackbar(snackbar: Snackbar, anchorView: View?, shouldIncreaseMargin: Boolean) {
        snackbar.setAnchorView(if (shouldIncreaseMargin) anchorView else null)
        snackbar.show()
    }
}
