/*
 * Builds one login intent per entry in NativeLoginBuilder.activities from the request's fields,
 * then tries to start them in list order and stops at the first that launches. The result is the
 * 1-based position of that intent, or 0 when none started or no intents were built. A single e2e
 * value is shared by every intent and is also recorded as a logging extra on the handler. Intent
 * building is guarded by CrashShieldHandler, so a failure anywhere in the loop discards every
 * intent built so far.
 */
package unnamed

import com.facebook.internal.CallbackManagerImpl
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

import com.facebook.FacebookSdk

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

/**
 * This handles opening the Facebook app to handle authentication.
 */
internal class KatanaProxyLogin : LoginMethodHandler {
    /**
     * Used for a fresh login attempt; the Parcel constructor below serves CREATOR when the handler
     * is restored.
     */
    constructor(loginClient: LoginClient) : super(loginClient)
    constructor(source: Parcel) : super(source)

    override fun describeContents(): Int = 0
    override fun getProxyName() = "katana_proxy_auth"
    override fun tryAuthorize(request: RequestInfo2): Int {
        // True only when the SDK is initialized, a current access token exists and the request's
        // auth config is enabled; the flag is passed on to createIntent.
        val enabled = (FacebookSdk.isInitialized() && AccessTokenManager.getCurrentAccessToken() != null &&
                request.authConfig.enabled)
        val e2e = LoginUtils.newE2E()
        val nativeAppInfo = NativeLoginBuilder.instance
        loginClient.activity
        val applicationId = request.applicationId
        val permissions: MutableSet<String> = request.permissions
        // An empty permission set gives false.
        val hasPublishPermission = permissions.any { LoginUtils.isPublishPermission(it) }
        val defaultAudience: DefaultAudience =
            request.defaultAudience ?: DefaultAudience.NONE
        val clientState = encodeClientState(request.clientState)
        val authId = request.authType
        val codeChallenge = request.codeChallenge
        val isRerequest = request.isRerequest
        val isReauthenticate = request.isReauthenticate
        val isFamilyLogin = request.isFamilyLogin
        val messengerPageId = request.messengerPageId
        val targetApp: AuthTarget = AuthTarget.FACEBOOK
        var intents: List<Intent>? = null
        // Intent building is skipped once CrashShieldHandler marks NativeLoginBuilder as crashed. A
        // throwable is reported to CrashShieldHandler and leaves intents unassigned.
        if (!CrashShieldHandler.isObjectCrashing(NativeLoginBuilder::class.java)) {
            try {
                val found = ArrayList<Intent>()
                for (context in NativeLoginBuilder.activities) {
                    val intent =
                        nativeAppInfo.createIntent(
                            context,
                            applicationId,
                            permissions,
                            e2e,
                            hasPublishPermission,
                            defaultAudience,
                            clientState,
                            authId,
                            enabled,
                            codeChallenge,
                            isRerequest,
                            targetApp,
                            isReauthenticate,
                            isFamilyLogin,
                            messengerPageId,
                        )
                    // Entries for which createIntent returns null are skipped, so positions count
                    // only built intents.
                    if (intent != null) {
                        found.add(intent)
                    }
                }
                intents = found
            } catch (th: Throwable) {
                CrashShieldHandler.handleThrowable(th, NativeLoginBuilder::class.java)
            }
        }

        addLoggingExtra(e2e, "e2e")
        // i counts the intents tried, so starting the second intent after the first fails returns
        // 2.
        var i = 0
        for (intent in intents.orEmpty()) {
            i++
            CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()
            if (tryStartActivity(intent)) {
                return i
            }
        }
        return 0
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<KatanaProxyLogin> =
            object : Parcelable.Creator<KatanaProxyLogin> {
                // Restores the handler through the Parcel constructor.
                override fun createFromParcel(source: Parcel) = KatanaProxyLogin(source)

                override fun newArray(size: Int): Array<KatanaProxyLogin?> = arrayOfNulls(size)
            }
    }
}
