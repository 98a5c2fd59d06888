/*
 * Base activity that can request activity transitions on API 27 or later and install a Material
 * container transform on the content view. It then inflates the subclass's binding and sets up an
 * optional toolbar, showing the up arrow only when a parent activity is declared. Up from the home
 * item either finishes, rebuilds a back stack or navigates to the parent, and both navigating up
 * and finish apply pop animations. At most one snackbar is tracked in dialogCallback: showing a
 * different one dismisses the old one, and onDestroy dismisses whichever is left.
 */
package unnamed

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar as SnackbarFactory
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar as DialogCallback
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback
import com.google.android.material.transition.platform.MaterialContainerTransform
import com.google.android.material.transition.platform.MaterialArcMotion
import androidx.core.view.ViewCompat
import androidx.core.app.NavUtils.getParentActivityName as defaultNextFragment
import androidx.core.app.ActivityCompat
import androidx.core.app.TaskStackBuilder
import androidx.navigation.ActivityNavigator
import androidx.coordinatorlayout.widget.CoordinatorLayout

abstract class Pager : AppCompatActivity(), Snackbar {

    /**
     * Constant true, so transitions stay on unless a subclass overrides isFeatureEnabled.
     */
    val useTransitions = true

    open fun isFeatureEnabled(): Boolean = useTransitions

    /**
     * Snackbar currently tracked; DialogCallback and SnackbarFactory both alias Material's
     * Snackbar, so the casts below never change the type.
     */
    var dialogCallback: DialogCallback? = null

    /**
     * The default -1 matches no view, so findViewById returns null and no toolbar is installed.
     */
    open fun getToolbarId(): Int = -1

    abstract fun createBinding(): androidx.viewbinding.ViewBinding

    /**
     * Set once in onCreate from createBinding; reading it earlier throws.
     */
    lateinit var binding: androidx.viewbinding.ViewBinding

    lateinit var trackingHelper: AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is set, so this setup runs before
        // super.onCreate and setContentView.
        if (isFeatureEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
            setExitSharedElementCallback(MaterialContainerTransformSharedElementCallback())
            // Shared elements are drawn in the window's own view hierarchy rather than in the
            // overlay.
            window.setSharedElementsUseOverlay(false)

            // Later assignments in this block override earlier ones: duration ends at 500 ms after
            // a 50 ms start delay, the paddings and todayLabelColor end at 0, and
            // maintainRepeatMask ends false.
            val sharedElementTransition = MaterialContainerTransform().apply {
                this.hasElevation = false
                this.haspattern = false
                this.dayLabelResId = android.R.id.content
                this.weekLabelResId = View.NO_ID
                this.weekDayTextColor = View.NO_ID
                this.leftTextPadding = 0
                this.bottomTextPadding = 0
                this.rightTextPadding = 0
                this.todayLabelColor = 0x52000000
                this.maintainRepeatMask = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                this.stopLabelEnable = -1f
                this.refreshFlagsEnable = -1f
                addTarget(android.R.id.content)
                duration = 300
                pathMotion = MaterialArcMotion()
                bottomTextPadding = 0
                leftTextPadding = 0
                rightTextPadding = 0
                todayLabelColor = 0
                duration = 500
                startDelay = 50
                maintainRepeatMask = false
                stopLabelEnable = 0f
                refreshFlagsEnable = 9f
            }

            window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
            // The transition name pairs this content view with the shared element of the same name
            // in the other activity.
            ViewCompat.setTransitionName(findViewById<View>(android.R.id.content)!!, "transitionDetail")
            setEnterSharedElementCallback(MaterialContainerTransformSharedElementCallback())
            // Apply for enter and return transition
            window.sharedElementEnterTransition = sharedElementTransition
            window.sharedElementReturnTransition = sharedElementTransition
        }
        super.onCreate(savedInstanceState)
        // The subclass supplies the binding, and its root becomes the whole content.
        binding = createBinding()
        setContentView(binding.root)

        val toolbar: Toolbar? = findViewById(getToolbarId())
        setSupportActionBar(toolbar)

        // NavUtils gives a parent name only when the manifest declares a parent activity, so the
        // up arrow appears only then.
        val displayHomeAsUp = defaultNextFragment(this) != null

        supportActionBar?.apply {
            resetDisplay()
            setDisplayHomeAsUpEnabled(displayHomeAsUp)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Resolves the string resource and shows it as a short snackbar.
     */
    override fun showMessage(test: Int) = showSnackbar(getString(test))

    override fun onDestroy() {
        super.onDestroy()
        (dialogCallback as SnackbarFactory?)?.dismiss()
        dialogCallback = null
    }

    /**
     * The Boolean named duration is passed on as showOnTop, with no anchor view.
     */
    override fun onSnackbarShown(snackbar: SnackbarFactory, duration: Boolean) = showSnackbar(snackbar, null, duration)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            val parentActivityIntent: Intent? = supportParentActivityIntent
            // Without a parent intent the activity just finishes, running its return transition.
            if (parentActivityIntent == null) {
                ActivityCompat.finishAfterTransition(this)
            } else if (supportShouldUpRecreateTask(parentActivityIntent) || isTaskRoot) {
                // This activity is NOT part of this app's task, so create a new task
                // when navigating up, with a synthesized back stack.
                TaskStackBuilder.create(this)
                        // Add all of this activity's parents to the back stack
                        .addNextIntentWithParentStack(parentActivityIntent)
                        // Navigate up to the closest parent
                        .startActivities()
            } else {
                // This activity is part of this app's task, so simply
                // navigate up to the logical parent activity.
                supportNavigateUpTo(parentActivityIntent)
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Final, so subclasses cannot skip applying the pop animations that ActivityNavigator reads
     * from this activity's intent.
     */
    final override fun supportNavigateUpTo(upIntent: Intent) {
        super.supportNavigateUpTo(upIntent)
        ActivityNavigator.applyPopAnimationsToPendingTransition(this)
    }

    /**
     * Every finish applies the same pop animations as up navigation.
     */
    final override fun finish() {
        super.finish()
        ActivityNavigator.applyPopAnimationsToPendingTransition(this)
    }

    fun showSnackbar(message: String) {
        // -1 is Snackbar.LENGTH_SHORT, and the snackbar attaches to the window's content view.
        val snackbar = SnackbarFactory.make(findViewById<View>(android.R.id.content)!!, message, -1)
        onSnackbarShown(snackbar, false)
    }

    fun showSnackbar(snackbar: SnackbarFactory, anchorView: BottomNavigationView?, showOnTop: Boolean) {
        // A null anchor leaves the snackbar unanchored.
        snackbar.setAnchorView(anchorView)
        // Showing the tracked snackbar again keeps it; any other snackbar dismisses and replaces
        // it.
        if (snackbar != dialogCallback) {
            (dialogCallback as SnackbarFactory?)?.dismiss()
            dialogCallback = snackbar
        }
        // An already visible snackbar is neither moved nor shown again.
        if (!snackbar.isShown()) {
            if (showOnTop) {
                // Move the snackbar to the top of its parent
                val snackbarView = snackbar.view
                val layoutParams = snackbarView.layoutParams
                // Only FrameLayout and CoordinatorLayout params get top-center gravity; with other
                // params the snackbar shows at its default position.
                if (layoutParams is FrameLayout.LayoutParams) {
                    val params = snackbarView.layoutParams as FrameLayout.LayoutParams
                    params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    snackbarView.layoutParams = params
                } else if (layoutParams is CoordinatorLayout.LayoutParams) {
                    val params = snackbarView.layoutParams as CoordinatorLayout.LayoutParams
                    params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    snackbarView.layoutParams = params
                }
                snackbar.show()
            } else {
                snackbar.show()
            }
        }
    }
}

/** Clears the title, so that only the toolbar's own views and the up arrow show. */
private fun androidx.appcompat.app.ActionBar.resetDisplay() {
    setDisplayShowTitleEnabled(false)
}
