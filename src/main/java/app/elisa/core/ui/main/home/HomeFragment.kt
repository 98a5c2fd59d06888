package app.elisa.core.ui.main.home

import androidx.fragment.app.Fragment

/**
 * A tab of the other version's main screen; its content is no part of this program.
 */
class HomeFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance() = HomeFragment()
    }
}
