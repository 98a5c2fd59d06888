package unnamed

/**
 * The brand's configuration module: the content API, news, category and tracker settings that the
 * singleton graph hands to its repositories. No file holds the brand's own values: these are the
 * plainest settings, the content API's address as ContentApiClient names it, no client key, and
 * the categories in the API's order, none left out (of the news tabs or of the slideshow tab), no
 * tag of their own (as TrackerFactory's empty lists exclude no slug).
 */
class ActivityDeps {
    val trackerConfig = TrackerFactory()
    var contentConfig = ApiContentConfig("", "https://api-content.example/graphql")
    var newsSetupConfig: NewsSetupProvider = object : NewsSetupProvider {}
    var categoryConfig: CategorySetup = object : CategorySetup {
        override val sortedIds = emptyList<String>()
        override val excluded = emptyList<String>()
        override val tags = emptyMap<String, String>()
    }
    var slideshowConfig: ExcludingSlideshowSetup = object : ExcludingSlideshowSetup {
        override val excludedCategoryIds = emptyList<String>()
    }
}
