package unnamed

/**
 * The brand's configuration module: the content API, news, category and tracker settings that the
 * singleton graph hands to its repositories. The brand's build supplies them; unset, the
 * repository that needs one fails when it is built.
 */
class ActivityDeps {
    val trackerConfig = TrackerFactory()
    lateinit var contentConfig: ApiContentConfig
    lateinit var newsSetupConfig: NewsSetupProvider
    lateinit var categoryConfig: CategorySetup
}
