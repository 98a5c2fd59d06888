/*
 * Holds one Android View and exposes it as a ViewOwner.
 */
package unnamed

import android.view.View

class ViewHolder(val view: View): ViewOwner
