/*
 * Runs IsUserBrandQuery over the given brands' ids, calls the repository's refresher when the
 * query returns true, then runs a BrandTransaction over the brand store with the full brand list.
 */
package unnamed

class BrandRemovalContinuation(val brands: AuthRepository, val brandModels: List<Brand>) {
    suspend fun run() {
        val dbClient: IssueQueries = brands.dataSource.brandStore.database as IssueQueries
        val sqlDelightCarQueries: BrandQueries = dbClient.brandQueries
        val brandIds = brandModels.map { brand: Brand -> brand.id }
        // When the queries' kind is not 0, the query is built with an extra 0 argument.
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
            (brands.dataSource.brandStore.database as IssueQueries).brandQueries,
            BrandTransaction(brands.dataSource.brandStore, brandModels)
        )
    }

}
