package unnamed

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher

/** The signed-in account as the screens and syncs see it: its provider and its subscription token. */
interface AccountHelper {
    /** Id of the current account's provider, or "" without an account. */
    fun getProviderId(): String

    /** The current provider's token, whose claims tell the subscription state; null without one. */
    suspend fun fetchSubscriptionState(): String?

    /** The account client that signs in and holds the providers. */
    val provider: ServiceHolder

    /** The article the reader was on when the subscription offer was opened. */
    var articleReference: ArticleReference?

    /** Whether the current token grants the subscription. */
    suspend fun hasAbo(): Boolean

    /** Whether a subscription is in force for the account. */
    fun checkPremium(): Boolean

    /** Signs the current provider out, then calls [onClearFinished]. */
    fun logout(onClearFinished: () -> Unit)

    /** Reports each login state change to [tracker]; returns only when cancelled. */
    suspend fun observeLogin(tracker: AnalyticsTracker)

    /** Opens the sign-in screen for a signup ([fullSignup]) or a plain connect. */
    fun launchSignup(launcher: ActivityResultLauncher<Intent>, fullSignup: Boolean, appInfo: AppInfo)

    /** Takes the result of the screen opened by [launchSignup]. */
    fun onActivityResult(result: ActivityResult)
}
