/*
 * Builds one text cell for a magazine filter list from a shared layout, choosing its icon, label
 * and click value from kind. create inflates the cell without attaching it, so the caller must add
 * the returned view to its parent.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

import androidx.appcompat.widget.LinearLayoutCompat

import com.telsanex.kiosque.tvgrandeschaines.R
import androidx.appcompat.content.res.AppCompatResources

// kind 0 builds the downloaded cell, any other value the purchased one
class MagazineFilterCellFactory(val kind: Int) :
    EntryFactory.Entry {

    override fun create(
        viewModelHost: Fragment,
        lifecycleOwner: LifecycleOwner,
        layoutInflater: LayoutInflater,
        parentView: ViewGroup
    ): View {
        return when (kind) {
            0 -> {
                // With attachToRoot false, inflate returns the cell itself, and that cell is what
                // the when expression returns.
                val view = layoutInflater.inflate(R.layout.cell_user_list_feature, parentView, false)
                // The layout's root must be a TextView, or the cast throws.
                val textView = view as TextView

                // Only the end-side drawable is set; if getDrawable returns null, the cell shows
                // no icon.
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    AppCompatResources.getDrawable(textView.context, R.drawable.ic_download),
                    null
                )

                textView.setText(R.string.downloaded_mag)

                // The listener receives the view and 0, the same value as kind in this branch.
                view.setOnClickListener(CellClickListener(view, 0))
                view
            }
            else -> {
                val view = layoutInflater.inflate(R.layout.cell_user_list_feature, parentView, false)
                val textView = view as TextView

                textView.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    AppCompatResources.getDrawable(textView.context, R.drawable.ic_book),
                    null
                )

                textView.setText(R.string.purchased_mag)

                // Every kind other than 0 gets 1 here, so kind 5, for example, still builds the
                // purchased cell with value 1.
                view.setOnClickListener(CellClickListener(view, 1))
                view
            }
        }
    }
}
