/*
 * Navigation arguments of the email sign-in screen. They carry no values: fromBundle only sets the
 * bundle's class loader and returns an empty instance.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

class EmailSignInFragmentArgs : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmailSignInFragmentArgs {
            bundle.classLoader = EmailSignInFragmentArgs::class.java.classLoader
            return EmailSignInFragmentArgs()
        }
    }
}
