/*
 * Sends purchase receipts to the rights API and tracks the request's progress in a state flow. It
 * stores any error code, and the authorisation flag from the response, in a preference data store.
 * It then hands a successful response to SendRightsTask on the main dispatcher. Activity callbacks
 * keep track of the resumed activity so that PMC error messages can be shown on it as a snackbar.
 * An observer task starts when the object is built and runs in the process lifecycle scope.
 */
package unnamed

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.MutableStateFlow

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Base64
import com.telsanex.bliss.billing.InAppHelper
import com.telsanex.bliss.network.model.APIParutionElisa
import com.telsanex.bliss.network.model.NetworkRightError
import com.telsanex.bliss.network.model.body.APIPrismashopData
import com.telsanex.bliss.network.model.body.APIReceiptsBody
import com.telsanex.bliss.network.model.body.APIReceipt
import com.telsanex.kiosque.tvgrandeschaines.R

/**
 * Of the lifecycle callbacks, only resume and pause do anything, and they keep currentActivity up
 * to date.
 */
class AccountReceiptSender(
    private val debuggable: ClientInfo,
    private val appDispatchers: AppDispatchers,
    private val rightsAPIService: PurchaseStore,
    val mapper: ContentSync,
    private val preferenceHelper: SubWarningPrefs,
    val inAppHelper: InAppHelper,
    private val accountHelper: AccountHelper,
    val rightDataSource: IssueRightsRepository,
    private val catalogSynchronizer: CatalogRepository
) : Application.ActivityLifecycleCallbacks {
    /**
     * Here it is set only to Loading, when sendReceipts starts, and to Error, on an HTTP failure
     * or an exception.
     */
    private val rightsErrorState = MutableStateFlow<ReadyState>(ReadyState.Inactive)
    /**
     * Public reference to the same flow, so collectors see every state that sendReceipts sets.
     */
    val rightsErrorFlow = rightsErrorState
    /** The rights of the last rights response (null until one came), as the PMS list and catalogue read them. */
    val rights = MutableStateFlow<List<APIParutionElisa>?>(null)
    /**
     * Non-null only between a resume and the next pause. When it is null, showRightErrors shows
     * nothing.
     */
    private var currentActivity: Activity? = null

    init {
        // Runs ObserveRightsTask for as long as the process lifecycle scope lives.
        CoroutineLauncher.launch(
            ProcessLifecycleOwner.get().lifecycleScope,
            null,
            0,
            ObserveRightsTask(this),
            3
        )
    }

    override fun onActivityPaused(activity: Activity) {
        this.currentActivity = null
    }

    override fun onActivityResumed(activity: Activity) {
        this.currentActivity = activity
    }

    /**
     * Sends Prismashop credentials only when an account exists and both the email and the decoded
     * password are present. The auth params come from the provider for its provider id.
     */
    internal suspend fun buildReceiptsBody(receipts: List<APIReceipt>): APIReceiptsBody {
        val helper = accountHelper
        val userData = helper.provider.accountStore.accountInfoStorage
        val telsaNexAccount: PmsCredentials? = if (!userData.hasAccount()) null else {
            val email = userData.getAccountInfo("USER_PMS_EMAIL")
            val encodedPassword = userData.getAccountInfo("USER_PMS_PASSWORD")
            // The stored password is Base64-encoded
            val password = if (encodedPassword != null) {
                // Base64.decode throws IllegalArgumentException on malformed input; it is not
                // caught here, so it reaches the caller.
                val decodedByteArray = Base64.decode(encodedPassword, Base64.DEFAULT)
                String(decodedByteArray)
            } else {
                null
            }
            // For example, an email with no stored password gives null credentials, so prismaData
            // is null.
            if (email == null || password == null) {
                null
            } else {
                PmsCredentials(email, password)
            }
        }
        val prismaData = telsaNexAccount?.run { APIPrismashopData(email, password) }

        return APIReceiptsBody(
            receipts,
            prismaData,
            helper.provider.buildAuthParams(helper.getProviderId()) as Map<String, String>?,
            null,
            null
        )
    }

    /**
     * Sets Loading, calls getAllRights, records any error header, and then either fails or
     * processes the body.
     */
    internal suspend fun sendReceipts(body: APIReceiptsBody) {
        Logger.debug()

        rightsErrorState.value = ReadyState.Loading

        try {
            val responseWrapper = rightsAPIService.api
                .getAllRights("pmc", null, body)
            val rightErrorCode =
                responseWrapper.headers().get("x_elisa_errorcode")
            // The error code is stored even when the response then turns out to be successful.
            if (rightErrorCode != null) {
                Logger.warn()
                preferenceHelper.dataStore.updateData(
                    RightsError(
                        rightErrorCode,
                        null
                    )
                )
            }

            // On a non-2xx response, authorisation is stored as false and the body is never read.
            if (!responseWrapper.isSuccessful()) {
                rightsErrorState.value = ReadyState.Error(message = "Impossible de récuperer le contenu des droits")
                preferenceHelper.dataStore.updateData(RightsUpdate(false, null))
                return
            }

            // With a null body, nothing more is stored, and this method leaves the state at
            // Loading.
            responseWrapper.body()?.let { rightsResponse ->

                if (rightsResponse.warnings?.hasMessages() == true) {
                    rightsResponse.warnings?.let { logRightErrors(it) }
                } else if (rightsResponse.errors?.hasMessages() == true) {
                    rightsResponse.errors?.let { showRightErrors(it) }
                } else {
                    Logger.debug()
                    preferenceHelper.clearDisplayCounters()
                }

                // A missing authorize flag is stored as false.
                preferenceHelper.dataStore
                    .updateData(RightsUpdate(rightsResponse.authorize ?: false, null))
                CoroutineLauncher.withContext(appDispatchers.main, SendRightsTask(this, rightsResponse, null))
            }

        } catch (e: Exception) {
            // Any Exception from the call, the data store or SendRightsTask lands here. This
            // includes a coroutine CancellationException, which also becomes Error with its cause.
            rightsErrorState.value = ReadyState.Error(message = "Impossible de récuperer le contenu des droits", cause = e)
            Logger.error()
        }
    }

    /**
     * Runs LogReceiptListTask on the IO dispatcher. Any Throwable is logged and swallowed, so the
     * caller never sees a failure.
     */
    internal suspend fun logReceiptList(
        receipts: List<APIReceipt>
    ) {
        Logger.debug()
        receipts.toString()
        try {
            CoroutineLauncher.withContext(appDispatchers.io, LogReceiptListTask(this, receipts, null))
        } catch (ex: Throwable) {
            Logger.severe()
        }
    }

    /**
     * Android errors have no effect. Each PMC error needs a resumed activity. A message-bearing
     * error that is not about devices is formatted into R.string.error and shown only if that
     * activity is a Pager. An error with a null message shows nothing.
     */
    fun showRightErrors(errors: NetworkRightError) {
        val androidErrors = errors.android
        if (androidErrors != null) {
            Logger.debug()
            androidErrors.toString()
            androidErrors.forEach {
                // Android messages are not displayed
            }
        }

        val pmcErrors = errors.pmc
        if (pmcErrors != null) {
            Logger.debug()
            pmcErrors.toString()
            pmcErrors.forEach { error ->
                this.currentActivity?.let { activityContext ->

                    // The too-many-devices message is resolved but not shown
                    if (error.devices == true) {
                        activityContext.getString(R.string.error_too_many_device)
                    } else {
                        error.message?.let { errorText ->
                            activityContext.getString(R.string.error, errorText)
                        }?.let { text ->
                            (activityContext as? Pager)?.let {
                                (it as Pager).showSnackbar(text)
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Reads only the Android list and ignores PMC errors, so warnings never reach the screen.
     */
    fun logRightErrors(errors: NetworkRightError) {
        val androidErrors = errors.android
        if (androidErrors != null) {
            Logger.debug()
            androidErrors.toString()
            androidErrors.forEach {
                // Android messages are not displayed
            }
        }
    }


    /**
     * The remaining callbacks leave currentActivity untouched.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Nothing
    }

    override fun onActivityStarted(activity: Activity) {
        // Nothing
    }


    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
