package unnamed

// Classe auxiliar para salvar as categorias
internal class CategoryCacheUpdater(
    private val store: ScreenViewModel,
    private val categories: List<CategoryEntity>
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The query result is cast straight to Boolean, so any other result type throws a
        // ClassCastException here.
        val exists = store.storage.titleDao.database.categoryQueries
            .selectByIds(categories.map { it.id }) // Gera uma query com parâmetro
            .executeAsOne() as Boolean              // Executa a query e retorna Boolean

        // The existing-categories callback runs before the update is posted, and the update is
        // posted whether or not they exist.
        if (exists) {
            store.categoryListener.onExisting()
        }

        val titleDao = store.storage.titleDao
        val databaseDao = titleDao.database.categoryQueries

        // Atualiza as categorias
        DispatcherUtils.post(
            databaseDao,
            CategoryUpdateHandler(
                databaseDao = databaseDao,
                categories = categories,
                titleDao = titleDao
            )
        )
    }
}
