package app.elisa.core.ui.main.library

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * The library tab of the other version's main screen, opened with the launch extras (such as the
 * edit flag); its content is no part of this program.
 */
class LibraryFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?) = LibraryFragment().apply { arguments = args }
    }
}
