package unnamed

class BrandRemovalContinuation(val brands: AuthRepository, val brandModels: List<Brand>) {
    suspend fun run() {
        val dbClient: ApiClient = brands.dataSource.brandStore.database as ApiClient
        val sqlDelightCarQueries: BrandQueries = dbClient.brandQueries
        val brandIds = brandModels.map { brand: Brand -> brand.id }
        val ownedBrands: Source =
            if (sqlDelightCarQueries.kind == 0) {
                IsUserBrandQuery(sqlDelightCarQueries, brandIds)
            } else {
                IsUserBrandQuery(sqlDelightCarQueries, brandIds, 0)
            }

        // The ownership check and refresh run before the transaction, so they see the rows as they
        // were before it.
        val isBrandOwned = ownedBrands.execute() as Boolean
        if (isBrandOwned) brands.refresher.refresh()

        DispatcherUtils.runTransaction(
            (brands.dataSource.brandStore.database as ApiClient).brandQueries,
            BrandTransaction(brands.dataSource.brandStore, brandModels)
        )
    }

}
