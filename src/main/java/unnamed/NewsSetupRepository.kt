package unnamed

 /**
  * Implements NewsRepository, holding a content repository and a news setup provider.
  */
 class NewsSetupRepository(
    val remoteRepository: ContentRepository,
    val newsSetup: NewsSetupProvider
) : NewsRepository {

 }
