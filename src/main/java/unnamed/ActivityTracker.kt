package unnamed

import androidx.lifecycle.ProcessLifecycleOwner
import java.time.LocalDate
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.sync.Mutex

/**
 * Tracks user activity in the app
 */
abstract class ActivityTracker(
    val id: String,
    val tokenController: AccountController
): AuthSession.ActivityController, AccountConnector, AuthSessionImpl, AuthenticationSource {

    /** The connector's id names the provider that a session signed in with (the profile reads it). */
    override val providerName: String
        get() = id

    /**
     * Must stay above activeState, whose initializer reads sessionHolder.session during
     * construction.
     */
    val sessionHolder = CacheEditor(id, tokenController)

    override val activeState = sessionHolder.session.stateIn(
        ProcessLifecycleOwner.get().lifecycleScope,
        SharingStarted.Eagerly,
        sessionHolder.session.value
    )

    override val userState: StateFlow<SessionState>
        get() = activeState

    /** The controller's token storage, which keeps each provider's token with its expiry. */
    private val expiryTracker = tokenController.expiryTracker

    override val connectorStorage: TokenRepository
        get() = expiryTracker

    private val activityLock = Mutex()

    /**
     * The date we last ran this check
     */
    private var lastCheckDate: LocalDate = LocalDate.now()

    /**
     * This runs after the property initializers above, so lastCheckDate starts as today before any
     * stored date replaces it.
     */
    init {
        refreshSessionState()
    }

    /**
     * Checks if this user's session is currently active
     */
    fun isSessionActive() = activeState.value !is SessionState.LoggedInAnonymous

    /**
     * Updates the date we last ran this check and stores it in preferences
     */
    private fun saveLastCheckDate(date: LocalDate) {
        lastCheckDate = date
        tokenController.preferences["TIMESTAMP_OF_LAST_ACTIVITY_CHECK"] = date.toEpochDay().toString()
    }

    /**
     * Reloads the last check date stored in preferences
     */
    private fun refreshSessionState() {
        // A missing or non-numeric stored value leaves lastCheckDate as today.
        val epochDay = tokenController.preferences["TIMESTAMP_OF_LAST_ACTIVITY_CHECK"]?.toLongOrNull()

        if(epochDay == null) {
            return
        }

        // From device storage the day is stored as a epoch day
        val lastCheckedDate = runCatching { LocalDate.ofEpochDay(epochDay) }.getOrNull() ?: LocalDate.MIN

        // An out-of-range epoch day falls back to LocalDate.MIN. A differing date is saved back,
        // so storage then holds the normalised day.
        if(lastCheckDate != lastCheckedDate) {
            saveLastCheckDate(lastCheckedDate)
        }
    }

    /**
     * Builds the activity check job
     */
    override fun startActivityCheck(): LaunchedJob {
        val block: suspend () -> Unit = { conditionalRefresh() }
        return LaunchedJob(block)
    }

}
