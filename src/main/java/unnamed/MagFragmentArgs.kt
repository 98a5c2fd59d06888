package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the magazine screen: the issue shown and its magazine. */
data class MagFragmentArgs(val issueId: String, val magazineId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MagFragmentArgs =
            MagFragmentArgs(
                requireNotNull(bundle.getString("issueId")) { "Required argument \"issueId\" is missing" },
                requireNotNull(bundle.getString("magazineId")) { "Required argument \"magazineId\" is missing" },
            )
    }
}
