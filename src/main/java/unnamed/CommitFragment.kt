package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Shows [fragment] in the container [containerResId] in place of what it held, under [tag]. */
fun FragmentManager.commitFragment(containerResId: Int, fragment: Fragment, tag: String) {
    beginTransaction().replace(containerResId, fragment, tag).commit()
}
