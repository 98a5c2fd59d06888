/*
 * Visibility a view should end up in. applyVisibility removes the view from its parent ViewGroup
 * for REMOVED, or sets View.VISIBLE, GONE or INVISIBLE for the other states. The toString calls
 * run only when verbose logging is enabled for the FragmentManager tag.
 */
package unnamed

import android.util.Log
import android.view.View
import android.view.ViewGroup
import java.util.Objects

private const val TAG = "FragmentManager"

enum class VisibilityState {
  REMOVED,
  VISIBLE,
  GONE,
  INVISIBLE;

  /**
   * Applies the state to the view immediately.
   *
   * @param view the view to which this state should apply
   */
  fun applyVisibility(view: View) {
    when (this) {
      REMOVED -> {
        // For REMOVED, a view whose parent is not a ViewGroup, or that has no parent, is left
        // unchanged.
        val container = view.parent as? ViewGroup
        if (container != null) {
          if (Log.isLoggable(TAG, Log.VERBOSE)) {
            view.toString()
            container.toString()
          }
          container.removeView(view)
        }
      }
      VISIBLE -> {
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
          Objects.toString(view)
        }
        view.visibility = View.VISIBLE
      }
      GONE -> {
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
          Objects.toString(view)
        }
        view.visibility = View.GONE
      }
      INVISIBLE -> {
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
          Objects.toString(view)
        }
        view.visibility = View.INVISIBLE
      }
    }
  }
}
