package unnamed

import android.net.Uri
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

class ClickActionListener : View.OnClickListener {
    /**
     * kind picks the branch in onClick. The first constructor always sets it to 2.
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

    /**
     * Only kind 0 or 1 suits this constructor: any other value reaches the TextView branch and
     * fails the cast.
     */
    constructor(target: RelativeLayout, titleRes: Int, action: com.batch.android.d0.e, kind: Int) {
        this.kind = kind
        this.target = target
        this.titleRes = titleRes
        this.action = action
    }

    override fun onClick(view: View?) {
        when (kind) {
            // Kinds 0 and 1 cast target to different types, so target must match the given kind.
            0 -> {
                com.batch.android.f0.a.c(
                    target as com.batch.android.f0.a,
                    titleRes,
                    action as com.batch.android.d0.e,
                    view
                )
            }
            1 -> {
                com.batch.android.f0.d.a(
                    target as com.batch.android.f0.d,
                    titleRes,
                    action as com.batch.android.d0.e,
                    view
                )
            }
            else -> {
                // Only objects built with the TextView constructor can reach this branch safely.
                val textView = action as TextView
                // target must be non-null here; a null throws NullPointerException.
                val navigator = target!!.findNavigator()
                // The title is resolved from titleRes and sent as a query parameter for the
                // destination to read.
                val uri = Uri.parse("avengers://favorites/null").buildUpon()
                    .appendQueryParameter("title", textView.context.getString(titleRes))
                    .build()
                val request = NavRequestBuilder.fromUri(uri).build()
                navigator.navigate(request, null)
            }
        }
    }
}
