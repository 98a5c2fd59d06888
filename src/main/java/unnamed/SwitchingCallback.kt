package unnamed

import androidx.fragment.app.FragmentActivity
import com.telsanex.avengers.helpers.MainCreateActionsImpl
import com.telsanex.common.core.playservices.in_app_review.InAppReviewHelper
import com.google.android.gms.common.GoogleApiAvailabilityLight

/**
 * One lambda class for many call sites; [kind] picks the behaviour, [target] and [argument] are the
 * captured values. The program builds kind 23 alone; the other kinds wait in
 * excluded/src/main/java/unnamed/SwitchingCallbackUnbuiltRoles.kt.
 */
@Suppress("UNCHECKED_CAST")
class SwitchingCallback
        (val kind: Int,
         val target: Any?,
         val argument: Any?
        ) : Function1<Any?, Any?>, AbstractLambda(1) {

    override operator fun invoke(p1: Any?): Any? = when(kind) {
        23 -> {
            p1 as Boolean
            // The review helper is built only for a false value and only when Play Services is
            // available at the version this build was made against.
            if (!p1) {
                val helpMainCreate = target as MainCreateActionsImpl
                val activity = argument as FragmentActivity
                if (GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(activity.applicationContext, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0)
                    InAppReviewHelper(activity, InAppReviewRules(activity))
            }
            Unit
        }
        else -> Unit
    }
}
