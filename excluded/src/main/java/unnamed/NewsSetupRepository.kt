package unnamed

 /**
  * Adds no members of its own here.
  */
 class NewsSetupRepository(
    val remoteRepository: NewsRemoteRepository,
    val newsSetup: NewsSetupProvider
) : NewsRepository {

 }
