/*
 * Exposes ContentRepository by delegating every interface member to remoteRepository.
 */
package unnamed

class ShareHelper(val remoteRepository: ContentRepository) : ContentRepository by remoteRepository
