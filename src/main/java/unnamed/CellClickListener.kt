package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.telsanex.kiosque.tvgrandeschaines.R
import com.telsanex.avengers.kiosk.ui.downloaded.DownloadedMagFragment
import com.telsanex.avengers.kiosk.ui.purchased.PurchasedMagFragment

/**
 * The click of a user list entry (MagazineFilterCellFactory): kind 0 opens the downloaded issues,
 * any other kind the purchased ones, in place of the entries (UserListFragment hides them while
 * its child back stack holds a list), as a child of the list (the downloaded screen takes its view
 * model from its parent). Back goes back to the entries.
 */
class CellClickListener(private val cell: View, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        val list = FragmentManager.findFragment<Fragment>(cell)
        val screen = if (kind == 0) DownloadedMagFragment() else PurchasedMagFragment()
        list.childFragmentManager.beginTransaction()
            .replace(R.id.userListContainer, screen)
            .addToBackStack(null)
            .commit()
    }
}
