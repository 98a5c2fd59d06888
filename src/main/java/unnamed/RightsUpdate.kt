package unnamed

import com.telsanex.bliss.data.model.Rights

/** Stores whether the last rights request authorised the user, and when it came. */
class RightsUpdate(private val authorized: Boolean, private val completion: Any?) : suspend (Rights) -> Rights {
    override suspend fun invoke(rights: Rights): Rights =
        rights.copy(isAuthorized = authorized, lastRefreshTimestamp = System.currentTimeMillis())
}
