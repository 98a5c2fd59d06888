package unnamed

import android.os.Handler
import android.os.HandlerThread
import com.telsanex.bliss.network.model.APIParutionElisa
import kotlinx.coroutines.withContext

/** The kiosk's content sync, built by ServiceFactory (id 32) from these services. */
class ContentSync(
    private val dataService: DataService,
    private val subWarningPrefs: SubWarningPrefs,
    private val dispatchers: AppDispatchers,
    private val issueRightsRepository: IssueRightsRepository,
) {
    /**
     * Stores a parution the issue API returned: its issue row (inserted when new, then updated), its
     * page list (each page's number and image url, a stored page keeping its loaded mark) and its
     * assets' zip url in the issue's issueData row, which the reader and the download read.
     */
    fun saveParution(parution: APIParutionElisa) {
        val magazine = parution.toParution()
        dataService.catalog.insertMagazine(magazine)
        dataService.catalog.updateMagazine(magazine)
        val repository = dataService.issueRepository
        val stored = repository.getPages(parution.id).associateBy { it.page }
        parution.assets?.urlImages?.forEach {
            repository.saveIssuePage(IssuePage(it.page, 0, parution.id, it.urlImage, stored[it.page]?.loaded ?: false))
        }
        val driver = dataService.catalog.database.issueQueries.driver
        driver.execute(null, "INSERT OR IGNORE INTO issueData(id, last_modified) VALUES (?, ?)", 2) {
            bindString(0, parution.id)
            bindLong(1, System.currentTimeMillis())
        }
        driver.execute(null, "UPDATE issueData SET assets = ? WHERE id = ?", 2) {
            bindString(0, parution.assets?.eddZip)
            bindString(1, parution.id)
        }
        driver.notifyListeners("issueData")
    }

    /** The thread that the catalogue sync (BrandCatalogMapper) posts its storing to. */
    @JvmField
    val worker = Handler(HandlerThread("ContentSync").apply { start() }.looper)

    /**
     * Stores a catalogue: each brand and title row is added when new and its fields updated, so
     * that the favourite columns stay; each issue is stored as saveParution stores one. The queries
     * on brand and title are told once the issues are stored.
     */
    fun storeCatalog(brands: List<Brand>, titles: List<Pair<String, Title>>, issues: List<Magazine>) {
        val driver = dataService.catalog.database.issueQueries.driver
        val now = System.currentTimeMillis()
        brands.forEach { brand ->
            driver.execute(null, "INSERT OR IGNORE INTO brand(id, last_modified) VALUES (?, ?)", 2) {
                bindString(0, brand.id)
                bindLong(1, now)
            }
            driver.execute(null, "UPDATE brand SET name = ?, description = ?, type = ?, image = ?, position = ?, last_modified = ? WHERE id = ?", 7) {
                bindString(0, brand.title)
                bindString(1, brand.description)
                bindString(2, brand.type)
                bindString(3, brand.image)
                bindLong(4, brand.position?.toLong())
                bindLong(5, now)
                bindString(6, brand.id)
            }
        }
        titles.forEach { (brandId, title) ->
            driver.execute(null, "INSERT OR IGNORE INTO title(id, brandId, last_modified) VALUES (?, ?, ?)", 3) {
                bindString(0, title.id)
                bindString(1, brandId)
                bindLong(2, now)
            }
            driver.execute(null, "UPDATE title SET name = ?, brandId = ?, last_modified = ? WHERE id = ?", 4) {
                bindString(0, title.name)
                bindString(1, brandId)
                bindLong(2, now)
                bindString(3, title.id)
            }
        }
        issues.forEach { magazine ->
            dataService.catalog.insertMagazine(magazine)
            dataService.catalog.updateMagazine(magazine)
        }
        // The kiosk's title query (CatalogViewModel) listens on "title" and reads each title's issues.
        (dataService.catalog.database as IssuesDb).titleQueries.notifyQueries(-1278715331) { emit -> emit("brand"); emit("title") }
    }

    /** The rights record (rights.pb), whose signature tells whether a rights response changed. */
    val rightsDataStore get() = subWarningPrefs.dataStore

    /**
     * Stores the rights of a rights response: its parutions as issues, then a right for each issue by
     * provider; the stored right of an issue that the response no longer holds is deleted.
     */
    suspend fun storeRights(items: List<APIParutionElisa>, pmc: List<String>, prismaShop: List<String>, android: List<ParutionItem>) =
        withContext(dispatchers.io) {
            issueRightsRepository.deleteRightsNotIn(items.map { it.id })
            items.forEach { saveParution(it) }
            pmc.forEach { issueRightsRepository.saveIssueRight(it, "pmc", null) }
            prismaShop.forEach { issueRightsRepository.saveIssueRight(it, "prismashop", null) }
            android.forEach { issueRightsRepository.saveIssueRight(it.id, "android", it.productId) }
        }
}
