package unnamed

import androidx.viewbinding.ViewBinding

/**
 * Makes the view binding that a screen shows.
 */
interface BindingProvider {
    fun createBinding(): ViewBinding
}
