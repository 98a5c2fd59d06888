/*
 * Click listener that opens the favorites screen through a navigation deep link. It uses the
 * target view's nav controller and passes a title string resolved from titleRes.
 */
package unnamed

import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.findNavController

class ClickActionListener : View.OnClickListener {
    /**
     * kind picks the branch in onClick. The first constructor always sets it to 2 (kinds 0 and 1
     * stand in ClickActionListenerBatchRoles).
     */
    val kind: Int
    val target: View?
    val action: Any
    val titleRes: Int

    constructor(target: View?, action: TextView, titleRes: Int) {
        this.kind = 2
        this.target = target
        this.action = action
        this.titleRes = titleRes
    }

    override fun onClick(view: View?) {
        when (kind) {
            else -> {
                val textView = action as TextView
                // The !! throws on a null target, and findNavController throws if the view has no
                // NavController above it.
                val navigator = target!!.findNavController()
                // The title goes in as a query parameter, so Uri.Builder encodes it; the string is
                // resolved with the text view's context.
                val uri = Uri.parse("avengers://favorites/null").buildUpon()
                    .appendQueryParameter("title", textView.context.getString(titleRes))
                    .build()
                val request = NavDeepLinkRequest.Builder.fromUri(uri).build()
                navigator.navigate(request, null)
            }
        }
    }
}
