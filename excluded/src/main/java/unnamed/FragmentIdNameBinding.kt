/*
 * Adds an integer variant to FragmentBinding, passing the other arguments up unchanged.
 */
package unnamed

import androidx.fragment.app.Fragment

class FragmentIdNameBinding(
    fragment: Fragment,
    id: String,
    name: String,
    val variant: Int
) : FragmentBinding(fragment, id, name)
