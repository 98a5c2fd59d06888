/*
 * Starts a login by handing an intent built for LoginTargetApp.INSTAGRAM to the login client's
 * tryIntent. tryIntentLogin gathers the request's fields and builds the intent through
 * PlatformIntents. It keeps the intent only if it resolves to an activity whose package passes
 * AppSignatureValidator. It then records the e2e payload as a logging extra and reports 1 or 0.
 * The handler can be rebuilt from a Parcel through CREATOR and the Parcel constructor, and parcel
 * writing is left to the base class.
 */
package unnamed

import com.facebook.FacebookSdk
import com.facebook.internal.CallbackManagerImpl

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

class InstagramLoginMethodHandler : LoginMethodHandler {

    @JvmField
    val loginMethodName: String = "instagram_login"

    @JvmField
    val loginBehavior: TokenSource = TokenSource.INSTAGRAM_APPLICATION_WEB

    override fun getLoginMethodName(): String = loginMethodName

    override fun getLoginBehavior(): TokenSource = loginBehavior

    override fun describeContents(): Int = 0

    /**
     * Adds nothing of its own, so all parceled state comes from the base class, which matches the
     * Parcel constructor reading it back through super.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }

    /**
     * Returns 1 when tryIntent accepts the intent and 0 otherwise. intent is still null at that
     * point if building threw, building returned null, no activity resolved or the signature check
     * failed.
     */
    override fun tryIntentLogin(request: LoginRequest): Int {
        val e2e = FeatureHelper.buildInitPayload()
        // Falls back to the application context when the login client has no activity, so package
        // resolution still has a Context.
        val activity = getLoginClient().getActivity() ?: FacebookSdk.getApplicationContext()
        val applicationId = request.applicationId
        val permissions = request.permissions
        // True if at least one requested permission is a publish or manage permission; an empty
        // permission list gives false.
        val hasPublishPermission = permissions.any { FeatureHelper.isPublishOrManagePermission(it) }
        // A request without an audience is sent with DefaultAudience.NONE.
        val defaultAudience = request.defaultAudience ?: DefaultAudience.NONE
        val clientState = getClientState(request.authId)
        val authType = request.authType
        val isFamilyOnboarding = request.isFamilyOnboarding
        val signingToken = request.signingToken
        val sessionId = request.sessionId
        val isMessengerApp = request.isMessengerApp
        var intent: Intent? = null
        // Each PlatformIntents step is skipped while CrashShieldHandler marks that class as crashing. A
        // thrown error is handed to CrashShieldHandler instead of propagating, and intent stays null.
        if (!CrashShieldHandler.isObjectCrashing(PlatformIntents::class.java)) {
            try {
                val loginIntent = PlatformIntents.buildLoginIntent(
                    TargetAppInfo(1),
                    applicationId,
                    permissions,
                    e2e,
                    hasPublishPermission,
                    defaultAudience,
                    clientState,
                    authType,
                    false,
                    isFamilyOnboarding,
                    signingToken,
                    LoginTargetApp.INSTAGRAM,
                    sessionId,
                    isMessengerApp,
                    ""
                )
                if (!CrashShieldHandler.isObjectCrashing(PlatformIntents::class.java)) {
                    try {
                        // Only keep the intent if it resolves to an app with a valid signature
                        if (loginIntent != null) {
                            activity.packageManager.resolveActivity(loginIntent, 0)?.let {
                                if (AppSignatureValidator.validateSignature(activity, it.activityInfo.packageName)) {
                                    intent = loginIntent
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, PlatformIntents::class.java)
                    }
                }
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, PlatformIntents::class.java)
            }
        }
        // The same e2e payload given to the intent is stored as the e2e logging extra, whether or
        // not an intent was kept.
        addLoggingExtra(e2e, "e2e")
        CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()
        return if (tryIntent(intent)) 1 else 0
    }

    companion object {
        /**
         * Android uses this creator to rebuild handlers from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<InstagramLoginMethodHandler> = ParcelableCreator(8)
    }

    constructor(loginClient: LoginClient) : super(loginClient)

    constructor(source: Parcel) : super(source)
}
