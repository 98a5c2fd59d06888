package unnamed

/** Built by ServiceFactory (id 81) from the component's providers; nothing reads it yet. */
class ArticlePresenter(
    private val dataService: DataService,
    private val magazineRepository: MagazineRepository2,
    private val articleRepository: ArticleRepository,
    private val screenViewModel: ScreenViewModel,
    private val accountHelper: AccountHelper,
    private val authRepository: Any?,
    private val bookmarkWorkScheduler: BookmarkWorkScheduler,
)
