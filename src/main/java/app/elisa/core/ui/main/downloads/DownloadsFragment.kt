package app.elisa.core.ui.main.downloads

import androidx.fragment.app.Fragment

/**
 * A tab of the other version's main screen; its content is no part of this program.
 */
class DownloadsFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance() = DownloadsFragment()
    }
}
