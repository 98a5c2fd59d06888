package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telsanex.kiosque.tvgrandeschaines.R

/**
 * One issue of an issue list: shows its title, and a tap goes to [listener].
 */
class ItemViewHolder(view: View, private val listener: ClickListener?) : RecyclerView.ViewHolder(view) {

    fun bind(item: Any?) {
        val issue = item as IssueData
        val button = itemView.findViewById<TextView>(R.id.actionButton)!!
        button.text = issue.title
        button.setOnClickListener { listener?.onIssueClick(it, issue) }
    }
}
