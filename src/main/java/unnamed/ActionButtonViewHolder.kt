/*
 * Shows an ActionItem's title on a button and sends clicks to ClickRouter. bind reads the title
 * from oldData, not from data, and leaves the button unchanged when oldData is null.
 */
package unnamed

import android.view.View
import android.widget.Button
import com.telsanex.kiosque.tvgrandeschaines.R

class ActionButtonViewHolder(view: View) : BaseViewHolder<Any?>(view) {

    companion object {
        const val defaultType = 0
    }

    private val actionButton: Button? = view.findViewById(R.id.actionButton)

    override fun bind(data: Any?, oldData: Any?) {
        data as ActionItem?
        oldData as ActionItem?
        oldData ?: return
        actionButton?.setText(oldData.title)
    }

    init {
        actionButton?.setOnClickListener(ClickRouter(13, this))
    }
}
