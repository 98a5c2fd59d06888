package unnamed

/**
 * Declares no members; only keeps the constructor-supplied remoteRepository.
 */
class ShareHelper(val remoteRepository: Dispatchers2) : ContentRepository by remoteRepository
