package unnamed

/**
 * The kiosk screens' shared data, built by ServiceFactory (id 51) and handed to ArticlePresenter;
 * the category loader reaches the title repository through [repositories].
 */
class ScreenViewModel(
    val repositories: DataService,
    val catalogRepository: CatalogRepository,
    val appDispatchers: AppDispatchers,
)
