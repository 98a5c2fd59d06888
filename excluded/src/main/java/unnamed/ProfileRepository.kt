package unnamed

import java.util.Objects

class ProfileRepository(pmcConnector: BookmarkManager) : rn9() {
    val pmcConnector: BookmarkManager = pmcConnector
    val profileState: ProfileStateSource = ProfileStateSources.create(pmcConnector.expiryTracker)
    val profileStateFlow: vk8 = ek0.a(ProfileUiState.initial)
    val profileStateHolder: am1 = zq1.d(profileStateFlow)
    val isSessionAvailable: Boolean
    val subscriptionsState: am1

    init {
        // The session configuration must be present; the flag is then always set.
        Objects.requireNonNull(AppSession.getInstance().config)
        isSessionAvailable = true
        val scope: em1 = nv3.C(this)
        val started: uj8 = l3b.c
        // Profile updates are shared in this scope, starting from an empty list until the first
        // emission.
        val subscriptions: fc7 = ba7.U(profileState.updates, scope, started, emptyList<Any?>())
        subscriptionsState = zq1.d(ProfileFlowTransforms(3, subscriptions, this))
        // Launches the startup task in the same scope once all state holders exist, so it never
        // sees an unset field.
        ba7.J(nv3.C(this), null, 0, ProfileStartupTask(this, null), 3)
    }

    companion object {
        /**
         * Both update operations are grouped so callers can match either kind of profile update
         * with one list.
         */
        @JvmField
        val updateProfileOperations: List<ProfileOperation> =
            listOf(ProfileOperation.UPDATE_PROFILE_ONLY_EMPTY_FIELDS, ProfileOperation.UPDATE_PROFILE)

        @JvmField
        val deleteProfileOperations: List<ProfileOperation> = listOf(ProfileOperation.DELETE_PROFILE)

        @JvmField
        val newsletterOperations: List<ProfileOperation> = listOf(ProfileOperation.GET_NEWSLETTER_SUBSCRIPTIONS)
    }
}
