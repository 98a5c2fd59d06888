package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import com.telsanex.bliss.ui.reader.ReaderActivity
import java.lang.ref.WeakReference

/**
 * Keeps weak references to the reader's article and page fragments as they attach, so the
 * reading-mode switch can reach them without holding them alive.
 */
class FragmentAttachCallback(
    private val kind: Int,
    private val activity: ReaderActivity,
) : FragmentOnAttachListener {
    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        when (fragment) {
            is ReaderArticleFragment -> activity.magazineFragmentRef = WeakReference(fragment)
            is ReaderPageFragment -> activity.listFragmentRef = WeakReference(fragment)
        }
    }
}
