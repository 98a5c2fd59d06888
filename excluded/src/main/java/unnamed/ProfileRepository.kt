/*
 * View model that exposes profile UI state and subscription data. A ProfileStateSource built from
 * the connector's expiry tracker supplies updates, which become a StateFlow in viewModelScope and
 * then pass through ProfileFlowTransforms. profileStateFlow is the writable UI state and
 * profileStateHolder its read-only view. The companion lists group the operations used for
 * updating, deleting and reading newsletter subscriptions.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.util.Objects

class ProfileRepository(pmcConnector: BookmarkManager) : ViewModel() {
    val pmcConnector: BookmarkManager = pmcConnector
    val profileState: ProfileStateSource = ProfileStateSources.create(pmcConnector.expiryTracker)
    val profileStateFlow: MutableStateFlow<ProfileUiState> = MutableStateFlow(ProfileUiState.initial)
    val profileStateHolder: StateFlow<ProfileUiState> = profileStateFlow.asStateFlow()
    val isSessionAvailable: Boolean
    val subscriptionsState: StateFlow<Any?>

    init {
        // The session configuration must be present; the flag is then always set.
        Objects.requireNonNull(ServiceHolder.instance!!.config)
        isSessionAvailable = true
        val scope: CoroutineScope = viewModelScope
        val started: uj8 = l3b.c
        // Subscriptions read as an empty list until the source first emits.
        val subscriptions: StateFlow<Any?> = profileState.updates.stateIn(scope, started, emptyList<Any?>())
        subscriptionsState = ProfileFlowTransforms(3, subscriptions, this).asStateFlow()
        // Launched after every property is assigned, so the startup task sees a fully built view
        // model.
        viewModelScope.launch(block = ProfileStartupTask(this, null))
    }

    companion object {
        @JvmField
        val updateProfileOperations: List<ProfileOperation> =
            listOf(ProfileOperation.UPDATE_PROFILE_ONLY_EMPTY_FIELDS, ProfileOperation.UPDATE_PROFILE)

        @JvmField
        val deleteProfileOperations: List<ProfileOperation> = listOf(ProfileOperation.DELETE_PROFILE)

        @JvmField
        val newsletterOperations: List<ProfileOperation> = listOf(ProfileOperation.GET_NEWSLETTER_SUBSCRIPTIONS)
    }
}
