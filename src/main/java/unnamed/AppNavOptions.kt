package unnamed

import androidx.navigation.NavOptions

/**
 * Navigation options that the app's deep-link navigations share.
 */
object AppNavOptions {

    /** No animation, pop or single-top rule: the navigation library's own defaults. */
    @JvmField
    val DEFAULT: NavOptions = NavOptions.Builder().build()
}
