package unnamed

import androidx.compose.runtime.snapshots.MutableSnapshot
import app.cash.sqldelight.db.AfterVersion
import com.google.android.exoplayer2.extractor.Extractor

import android.net.Uri
import android.os.SystemClock
import app.cash.sqldelight.db.QueryResult.Value as ConstantValue
import app.cash.sqldelight.db.SqlDriver

/**
 * One class implements several unrelated interfaces, and the companion exposes a separate instance
 * for each role. Each method below serves only the interface it overrides.
 */
class AppDatabaseSchema() : VersionedLoader, FlagSupplierBase, ExtractorsProvider, ResourceCloser, ErrorMapper, FlagValueSource, CapacityCheck {

    /**
     * The variant argument is ignored, so every companion instance behaves the same.
     */
    constructor(variant: Int) : this()

    /**
     * Builds the current schema (version 17) on an empty database in one pass. The migrate steps
     * must end with the same tables, columns, views and indexes, or upgraded and fresh installs
     * will differ.
     */
    override fun open(
        driver: SqlDriver
    ): ConstantValue<Unit> {
        // Foreign keys may name tables created later in this method, such as issue. SQLite
        // resolves them only when rows are written, so the order of the CREATE TABLE statements
        // does not matter.
        driver.execute(null, "CREATE TABLE article(\n    id_issue TEXT NOT NULL REFERENCES issue(id) ON DELETE CASCADE,\n    id_article TEXT NOT NULL,\n    title TEXT,\n    picture_url TEXT,\n    body TEXT DEFAULT NULL,\n    word_count INTEGER DEFAULT 0,\n    caracter_count INTEGER NOT NULL DEFAULT 0,\n    reading_count INTEGER NOT NULL DEFAULT 0,\n    like_count INTEGER NOT NULL DEFAULT 0,\n    favorite INTEGER NOT NULL DEFAULT 0,\n    favorite_state INTEGER NOT NULL DEFAULT 0,\n    favorite_synced INTEGER NOT NULL DEFAULT 1,\n    last_modified INTEGER,\n    last_access INTEGER NOT NULL DEFAULT -1,\n    read_progress REAL NOT NULL DEFAULT 0, -- progress from 0 to 1\n    urlACPM TEXT DEFAULT NULL,\n    PRIMARY KEY (id_issue, id_article)\n)", 0)
        driver.execute(null, "CREATE TABLE brand(\n    id TEXT NOT NULL PRIMARY KEY,\n    name TEXT,\n    description TEXT,\n    type TEXT,\n    image TEXT,\n    position INTEGER,\n    last_modified INTEGER NOT NULL, --unused\n    favorite INTEGER NOT NULL DEFAULT 0,\n    favorite_state INTEGER NOT NULL DEFAULT 0,\n    favorite_synced INTEGER NOT NULL DEFAULT 1\n)", 0)
        driver.execute(null, "CREATE TABLE asso_brand_category(\n    brand_id TEXT NOT NULL REFERENCES brand(id),\n    category_id TEXT NOT NULL REFERENCES category(id),\n    last_modified INTEGER NOT NULL,\n    PRIMARY KEY (brand_id, category_id)\n)", 0)
        driver.execute(null, "CREATE TABLE category(\n    id TEXT NOT NULL PRIMARY KEY,\n    title TEXT,\n    subtitle TEXT,\n    description TEXT,\n    visible INTEGER DEFAULT 0,\n    image TEXT,\n    color_hex TEXT,\n    position INTEGER,\n    last_modified INTEGER NOT NULL,\n    favorite INTEGER NOT NULL DEFAULT 0,\n    favorite_state INTEGER NOT NULL DEFAULT 0,\n    favorite_synced INTEGER NOT NULL DEFAULT 1\n)", 0)
        driver.execute(null, "CREATE TABLE HomeNewsSelection(\n    selection_name TEXT NOT NULL,\n    selection_id TEXT NOT NULL,\n    id_issue TEXT NOT NULL REFERENCES issue(id),\n    id_article TEXT NOT NULL REFERENCES article(id_article),\n    selectionType INTEGER NOT NULL DEFAULT -1,\n    position INTEGER NOT NULL DEFAULT -1,\n    startDate TEXT NOT NULL,\n    endDate TEXT NOT NULL,\n    PRIMARY KEY (id_issue, id_article, selectionType, startDate, endDate)\n)", 0)
        driver.execute(null, "CREATE TABLE issue(\n    id TEXT NOT NULL PRIMARY KEY,\n    brand_id TEXT,  --do not use\n    category_id TEXT, --do not use\n    title_id TEXT,\n    title TEXT,\n    number INTEGER NOT NULL DEFAULT 0,\n    pages INTEGER NOT NULL DEFAULT 0,\n    available_for_sale INTEGER DEFAULT 0,\n    release_date TEXT,\n    format_ratio REAL NOT NULL DEFAULT 1,\n    has_toc INTEGER NOT NULL DEFAULT 0,\n    is_free INTEGER NOT NULL DEFAULT 0,\n    last_issue INTEGER NOT NULL DEFAULT 0, --unused\n    favorite INTEGER NOT NULL DEFAULT 0,\n    favorite_state INTEGER NOT NULL DEFAULT 0,\n    favorite_synced INTEGER NOT NULL DEFAULT 1,\n    wanted_offline INTEGER NOT NULL DEFAULT 0,\n    last_upload TEXT, -- unused\n    last_access INTEGER NOT NULL DEFAULT -1,\n    last_fav INTEGER NOT NULL DEFAULT -1,\n    last_dl INTEGER NOT NULL DEFAULT -1,\n    last_seen_page INTEGER DEFAULT 0,\n    last_modified INTEGER NOT NULL, -- unused\n    storeProductId TEXT,\n    availableFormat TEXT,\n    periodicity TEXT,\n    userLastSeenPage INTEGER,\n    cover TEXT,\n    FOREIGN KEY (brand_id) REFERENCES brand(id),\n    FOREIGN KEY (category_id) REFERENCES category(id),\n    FOREIGN KEY (title_id) REFERENCES title(id)\n)", 0)
        driver.execute(null, "CREATE TABLE issueData(\n    id TEXT NOT NULL PRIMARY KEY,\n    summary TEXT,\n    assets TEXT, -- zip url to download full content of issue\n    loaded INTEGER NOT NULL DEFAULT 0,\n    urlACPM TEXT,\n    last_modified INTEGER NOT NULL,\n    FOREIGN KEY (id) REFERENCES issue(id) ON DELETE CASCADE\n)", 0)
        driver.execute(null, "CREATE TABLE IF NOT EXISTS IssueOrder(\n    id TEXT NOT NULL PRIMARY KEY,\n    position INTEGER NOT NULL DEFAULT -1\n)", 0)
        driver.execute(null, "CREATE TABLE issuePage(\n    issueId TEXT NOT NULL,\n    page INTEGER NOT NULL DEFAULT 0,\n    url TEXT NOT NULL,\n    loaded INTEGER NOT NULL DEFAULT 0,\n    last_modified INTEGER NOT NULL, -- useless\n    PRIMARY KEY (issueId, page),\n    FOREIGN KEY (issueId) REFERENCES issue(id)\n)", 0)
        driver.execute(null, "CREATE TABLE issueRights(\n    issueId TEXT NOT NULL PRIMARY KEY,\n    type TEXT NOT NULL,\n    productId TEXT,\n    FOREIGN KEY (issueId) REFERENCES issue(id)\n)", 0)
        driver.execute(null, "CREATE TABLE RecentSearch(\n    contentType INTEGER NOT NULL,\n    contentId TEXT NOT NULL,\n    title TEXT,\n    picture_url TEXT,\n    last_access TEXT NOT NULL,\n    PRIMARY KEY (contentType, contentId)\n)", 0)
        driver.execute(null, "CREATE TABLE title(\n    id TEXT NOT NULL PRIMARY KEY,\n    name TEXT,\n    last_modified INTEGER NOT NULL,\n    position INTEGER DEFAULT -1,\n    name_no_accent TEXT,\n    brandId TEXT NOT NULL,\n    FOREIGN KEY (brandId) REFERENCES brand(id) ON DELETE CASCADE\n)", 0)
        driver.execute(null, "CREATE TABLE TopActu (\n  id_issue TEXT NOT NULL REFERENCES issue(id),\n  id_article TEXT NOT NULL REFERENCES article(id_article),\n  id_category TEXT  NOT NULL,\n  position INTEGER NOT NULL DEFAULT -1,\n  PRIMARY KEY (id_category, id_issue, id_article)\n)", 0)
        // BrandInfo must exist before HeadlinesView, which joins it by name. GROUP BY brand.id
        // keeps one row per brand even when a brand has several categories, so the view never
        // repeats a headline.
        driver.execute(null, "CREATE VIEW IF NOT EXISTS BrandInfo\nAS\nSELECT brand.id,\n       brand.name,\n       brand.image,\n       category.id AS categoryId,\n       category.title AS categoryTitle,\n       category.image AS categoryImage\nFROM brand\nLEFT OUTER JOIN asso_brand_category ON asso_brand_category.brand_id = brand.id\nLEFT OUTER JOIN category ON category.id = asso_brand_category.category_id\nGROUP BY brand.id", 0)
        // Rows come out in HomeNewsSelection.position order. The inner JOINs drop any article
        // whose issue, title or brand row is missing.
        driver.execute(null, "CREATE VIEW IF NOT EXISTS HeadlinesView\nAS\nSELECT\narticle.id_article,\narticle.id_issue,\nissue.release_date,\narticle.picture_url,\narticle.title,\narticle.urlACPM,\nword_count,\nreading_count,\nlike_count,\nread_progress,\narticle.favorite,\nBrandInfo.image,\ntitle.id AS titleId,\ntitle.name AS titleName,\nBrandInfo.categoryTitle,\nstartDate,\nendDate,\nselectionType\nFROM article\nJOIN HomeNewsSelection\n    ON HomeNewsSelection.id_article = article.id_article AND HomeNewsSelection.id_issue = article.id_issue\nJOIN issue\n    ON issue.id = article.id_issue\nJOIN title\n    ON issue.title_id = title.id\nJOIN BrandInfo\n    ON BrandInfo.id = title.brandId\nORDER BY HomeNewsSelection.position", 0)
        driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_article_last_modified ON article(last_modified)", 0)
        driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_article_last_access ON article(last_access)", 0)
        driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_brand_name ON brand(name)", 0)
        driver.execute(null, "CREATE INDEX IF NOT EXISTS home_news_selection_idx_selection_id ON HomeNewsSelection(selection_id)", 0)
        driver.execute(null, "CREATE INDEX IF NOT EXISTS home_news_selection_idx_position ON HomeNewsSelection(position)", 0)
        driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_issue_brand_id ON issue(brand_id)", 0)
        driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_issue_release_date ON issue(release_date)", 0)
        driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_issue_store_product_id ON issue(storeProductId)", 0)
        driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_issue_title_id ON issue(title_id)", 0)
        driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_recent_search_last_access ON RecentSearch(last_access)", 0)
        driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_title_position ON title(position)", 0)
        // This index has no IF NOT EXISTS, so running open on a database that already has it
        // fails.
        driver.execute(null, "CREATE INDEX top_actu_idx_position ON TopActu(position)", 0)
        return ConstantValue(Unit)
    }

    /**
     * Must equal the newest step in migrate plus one. The last step is guarded by "> 16", so
     * migrate stops at 17.
     */
    override fun getVersion(): Long {
        return 17L
    }

    /**
     * Returns a new array on every call, always in the same order.
     */
    fun createProviders(): Array<Extractor> {
        return arrayOf(PrimaryExtractor(), SecondaryExtractor(), TertiaryExtractor())
    }

    /**
     * The supplier is fetched first and its result is ignored. The flag is then cast to Long,
     * which throws if it holds another type.
     */
    override fun getFlagValue(): Any {
        FlagsSupplier.instance.get()
        return ClientFlags.longFlag.get() as Long
    }

    /**
     * Throws ClassCastException for anything that is not a ReleasableResource, and
     * NullPointerException for null.
     */
    override fun closeResource(resource: Any?) {
        (resource as Releasable).release()
    }

    /**
     * The uri and the response headers are ignored, so every source gets the same extractors.
     */
    override fun getExtractors(uri: Uri, map: Map<String, List<String>>): Array<Extractor> {
        return createProviders()
    }

    /**
     * Every error maps to an empty string, whatever its type.
     */
    override fun errorToEmptyString(error: Any?): Any {
        return ""
    }

    /**
     * Returns false if either side is a WeightedNode with weight 100 or less. Weight 100 rejects
     * the pair; weight 101 on both sides, or non-weighted nodes, accepts it.
     */
    override fun accepts(pair: NodePair): Boolean {
        val first = pair.first
        if (first !is WeightedNode || first.weight > 100) {
            val second = pair.second
            if (second !is WeightedNode || second.weight > 100) {
                return true
            }
        }
        return false
    }

    /**
     * The directory is listed at most once per 30 calls or 30 seconds, whichever comes first.
     * Other calls return the cached answer, read under the same lock that updates it.
     */
    override fun hasAvailableStorage(): Boolean {
        val result: Boolean
        synchronized(DirectoryEntryBudget.lock) {
            // re-count the directory entries at most every 30 calls or 30 seconds
            if (DirectoryEntryBudget.callsSinceCheck++ >= 30 || SystemClock.uptimeMillis() > DirectoryEntryBudget.lastCheckTime + 30000) {
                DirectoryEntryBudget.callsSinceCheck = 0
                DirectoryEntryBudget.lastCheckTime = SystemClock.uptimeMillis()
                // list() returns null when the directory is missing or unreadable. That counts as
                // zero entries, which reports space available.
                val entries = DirectoryEntryBudget.directory.list()
                // 799 entries passes and 800 fails.
                DirectoryEntryBudget.belowEntryLimit = (entries ?: arrayOfNulls<String>(0)).size < 800
            }
            result = DirectoryEntryBudget.belowEntryLimit
        }
        return result
    }

    /**
     * Each block runs when the upgrade crosses its version: old <= N and new > N. An upgrade from
     * 5 to 17 therefore runs steps 5 through 16 in ascending order, each building on the one
     * before. New steps must go at the end with the next N.
     */
    override fun migrate(driver: SqlDriver, oldVersion: Long, newVersion: Long, vararg callbacks: AfterVersion): ConstantValue<Unit> {
        val pendingCallbacks = ArrayList<AfterVersion>()
        if (callbacks.isNotEmpty()) {
            throw NullPointerException()
        }
        val iterator = CollectionUtils.sortedWith(pendingCallbacks, CallbackComparator(19)).iterator()
        if (iterator.hasNext()) {
            CursorColumnReader.requireType(iterator.next())
            throw NullPointerException()
        }
        // A downgrade, or equal versions, changes nothing.
        if (oldVersion < newVersion) {
            // Version 1 issue rows are dropped, not copied. Issue data from that version is lost
            // and must be reloaded.
            if (oldVersion <= 1L && newVersion > 1L) {
                driver.execute(null, "DROP TABLE IF EXISTS issue", 0)
                driver.execute(null, "CREATE TABLE issue(\n    id TEXT NOT NULL PRIMARY KEY,\n    brand_id TEXT,\n    category_id TEXT,\n    title_id TEXT,\n    title TEXT,\n    number INTEGER NOT NULL DEFAULT 0,\n    pages INTEGER NOT NULL DEFAULT 0,\n    available_for_sale INTEGER DEFAULT 0,\n    release_date TEXT,\n    format_ratio REAL NOT NULL DEFAULT 1,\n    has_toc INTEGER NOT NULL DEFAULT 0,\n    last_issue INTEGER NOT NULL DEFAULT 0,\n    favorite INTEGER NOT NULL DEFAULT 0,\n    wanted_offline INTEGER NOT NULL DEFAULT 0,\n    last_upload TEXT,\n    last_access INTEGER NOT NULL DEFAULT -1,\n    last_fav INTEGER NOT NULL DEFAULT -1,\n    last_dl INTEGER NOT NULL DEFAULT -1,\n    last_modified INTEGER NOT NULL,\n    FOREIGN KEY (brand_id) REFERENCES brand(id),\n    FOREIGN KEY (category_id) REFERENCES category(id),\n    FOREIGN KEY (title_id) REFERENCES title(id)\n)", 0)
            }
            if (oldVersion <= 2L && newVersion > 2L) {
                driver.execute(null, "PRAGMA foreign_keys=off", 0)
                // With legacy_alter_table on, SQLite leaves references in other tables pointing at
                // "issue" during the rename instead of rewriting them to issue_old. They then
                // point at the new table once it is created.
                driver.execute(null, "PRAGMA legacy_alter_table = on", 0)
                driver.execute(null, "BEGIN TRANSACTION", 0)
                driver.execute(null, "ALTER TABLE issue RENAME TO issue_old", 0)
                driver.execute(null, "CREATE TABLE issue(\n    id TEXT NOT NULL PRIMARY KEY,\n    brand_id TEXT,\n    category_id TEXT,\n    title_id TEXT,\n    title TEXT,\n    number INTEGER NOT NULL DEFAULT 0,\n    pages INTEGER NOT NULL DEFAULT 0,\n    available_for_sale INTEGER DEFAULT 0,\n    release_date TEXT,\n    format_ratio REAL NOT NULL DEFAULT 1,\n    has_toc INTEGER NOT NULL DEFAULT 0,\n    last_issue INTEGER NOT NULL DEFAULT 0,\n    favorite INTEGER NOT NULL DEFAULT 0,\n    wanted_offline INTEGER NOT NULL DEFAULT 0,\n    last_upload TEXT,\n    last_access INTEGER NOT NULL DEFAULT -1,\n    last_fav INTEGER NOT NULL DEFAULT -1,\n    last_dl INTEGER NOT NULL DEFAULT -1,\n    last_seen_page INTEGER DEFAULT 0,\n    last_modified INTEGER NOT NULL,\n    FOREIGN KEY (brand_id) REFERENCES brand(id),\n    FOREIGN KEY (category_id) REFERENCES category(id),\n    FOREIGN KEY (title_id) REFERENCES title(id)\n)", 0)
                // last_seen_page is new and starts at 0 for every copied issue. OR IGNORE skips
                // any row that would break the primary key instead of aborting the upgrade.
                driver.execute(null, "INSERT OR IGNORE INTO issue(id, brand_id, category_id, title_id, title, number, pages, available_for_sale, release_date, format_ratio, has_toc, last_issue, favorite, wanted_offline, last_upload, last_access, last_fav, last_dl, last_seen_page, last_modified)\nSELECT id, brand_id, category_id, title_id, title, number, pages, available_for_sale, release_date, format_ratio, has_toc, last_issue, favorite, wanted_offline, last_upload, last_access, last_fav, last_dl, 0 AS last_seen_page, last_modified FROM issue_old", 0)
                driver.execute(null, "DROP TABLE IF EXISTS issue_old", 0)
                driver.execute(null, "COMMIT", 0)
                driver.execute(null, "PRAGMA legacy_alter_table = off", 0)
                driver.execute(null, "PRAGMA foreign_keys=on", 0)
            }
            if (oldVersion <= 3L && newVersion > 3L) {
                driver.execute(null, "PRAGMA foreign_keys=off", 0)
                driver.execute(null, "BEGIN TRANSACTION", 0)
                driver.execute(null, "ALTER TABLE issueData RENAME TO issueData_old", 0)
                // loaded is reset to 0 for every row, so all issue data is treated as not
                // downloaded after this step.
                driver.execute(null, "CREATE TABLE issueData(\n    id TEXT NOT NULL PRIMARY KEY,\n    summary TEXT,\n    assets TEXT,\n    loaded INTEGER NOT NULL DEFAULT 0,\n    last_modified INTEGER NOT NULL,\n    FOREIGN KEY (id) REFERENCES issue(id)\n)", 0)
                driver.execute(null, "INSERT OR IGNORE INTO issueData(id, summary, assets, loaded, last_modified)\nSELECT id, summary, assets, 0 AS loaded, last_modified FROM issueData_old", 0)
                driver.execute(null, "DROP TABLE IF EXISTS issueData_old", 0)
                driver.execute(null, "COMMIT", 0)
                driver.execute(null, "PRAGMA foreign_keys=on", 0)
            }
            if (oldVersion <= 4L && newVersion > 4L) {
                driver.execute(null, "PRAGMA foreign_keys=off", 0)
                driver.execute(null, "BEGIN TRANSACTION", 0)
                // IF NOT EXISTS lets this statement run on a database where the table is already
                // present.
                driver.execute(null, "CREATE TABLE IF NOT EXISTS article_favorite(\n    id TEXT NOT NULL,\n    headline TEXT NOT NULL,\n    issue_id TEXT NOT NULL REFERENCES issue(id),\n    last_modified INTEGER NOT NULL,\n    PRIMARY KEY (id, issue_id)\n)", 0)
                driver.execute(null, "ALTER TABLE issueData RENAME TO issueData_old", 0)
                // Adds urlACPM, filled with NULL, and makes issueData rows cascade-delete with
                // their issue. The copy also resets loaded to 0 again.
                driver.execute(null, "CREATE TABLE issueData(\n    id TEXT NOT NULL PRIMARY KEY,\n    summary TEXT,\n    assets TEXT,\n    loaded INTEGER NOT NULL DEFAULT 0,\n    urlACPM TEXT,\n    last_modified INTEGER NOT NULL,\n    FOREIGN KEY (id) REFERENCES issue(id) ON DELETE CASCADE\n)", 0)
                driver.execute(null, "INSERT OR IGNORE INTO issueData(id, summary, assets, loaded, urlACPM, last_modified)\nSELECT id, summary, assets, 0 AS loaded, NULL, last_modified FROM issueData_old", 0)
                driver.execute(null, "DROP TABLE IF EXISTS issueData_old", 0)
                driver.execute(null, "COMMIT", 0)
                driver.execute(null, "PRAGMA foreign_keys=on", 0)
            }
            if (oldVersion <= 5L && newVersion > 5L) {
                driver.execute(null, "PRAGMA foreign_keys=off", 0)
                driver.execute(null, "PRAGMA legacy_alter_table = on", 0)
                driver.execute(null, "BEGIN TRANSACTION", 0)
                driver.execute(null, "ALTER TABLE brand RENAME TO brand_old", 0)
                // The brand and category rebuilds run in one transaction, so both succeed or
                // neither does. position is reset to 0 for every copied row.
                driver.execute(null, "CREATE TABLE brand(\n    id TEXT NOT NULL PRIMARY KEY,\n    name TEXT,\n    description TEXT,\n    type TEXT,\n    image TEXT,\n    position INTEGER,\n    last_modified INTEGER NOT NULL\n)", 0)
                driver.execute(null, "INSERT OR IGNORE INTO brand(id, name, description, type, image, position, last_modified)\nSELECT id, name, description, type, image, 0 AS position, last_modified FROM brand_old", 0)
                driver.execute(null, "ALTER TABLE category RENAME TO category_old", 0)
                driver.execute(null, "CREATE TABLE category(\n    id TEXT NOT NULL PRIMARY KEY,\n    title TEXT,\n    subtitle TEXT,\n    description TEXT,\n    visible INTEGER DEFAULT 0,\n    image TEXT,\n    color_hex TEXT,\n    position INTEGER,\n    last_modified INTEGER NOT NULL\n)", 0)
                driver.execute(null, "INSERT OR IGNORE INTO category(id, title, subtitle, description, visible, image, color_hex, position, last_modified)\nSELECT id, title, subtitle, description, visible, image, color_hex, 0 AS position, last_modified FROM category_old", 0)
                driver.execute(null, "DROP TABLE IF EXISTS brand_old", 0)
                driver.execute(null, "DROP TABLE IF EXISTS category_old", 0)
                driver.execute(null, "COMMIT", 0)
                driver.execute(null, "PRAGMA legacy_alter_table = off", 0)
                driver.execute(null, "PRAGMA foreign_keys=on", 0)
            }
            if (oldVersion <= 6L && newVersion > 6L) {
                driver.execute(null, "PRAGMA foreign_keys=off", 0)
                driver.execute(null, "PRAGMA legacy_alter_table = on", 0)
                driver.execute(null, "BEGIN TRANSACTION", 0)
                driver.execute(null, "ALTER TABLE issue RENAME TO issue_old", 0)
                // Adds is_free, which starts as 0 for every copied issue.
                driver.execute(null, "CREATE TABLE issue(\n    id TEXT NOT NULL PRIMARY KEY,\n    brand_id TEXT,\n    category_id TEXT,\n    title_id TEXT,\n    title TEXT,\n    number INTEGER NOT NULL DEFAULT 0,\n    pages INTEGER NOT NULL DEFAULT 0,\n    available_for_sale INTEGER DEFAULT 0,\n    release_date TEXT,\n    format_ratio REAL NOT NULL DEFAULT 1,\n    has_toc INTEGER NOT NULL DEFAULT 0,\n    is_free INTEGER NOT NULL DEFAULT 0,\n    last_issue INTEGER NOT NULL DEFAULT 0,\n    favorite INTEGER NOT NULL DEFAULT 0,\n    wanted_offline INTEGER NOT NULL DEFAULT 0,\n    last_upload TEXT,\n    last_access INTEGER NOT NULL DEFAULT -1,\n    last_fav INTEGER NOT NULL DEFAULT -1,\n    last_dl INTEGER NOT NULL DEFAULT -1,\n    last_seen_page INTEGER DEFAULT 0,\n    last_modified INTEGER NOT NULL,\n    FOREIGN KEY (brand_id) REFERENCES brand(id),\n    FOREIGN KEY (category_id) REFERENCES category(id),\n    FOREIGN KEY (title_id) REFERENCES title(id)\n)", 0)
                driver.execute(null, "INSERT OR IGNORE INTO issue(id, brand_id, category_id, title_id, title, number, pages, available_for_sale, release_date, format_ratio, has_toc, is_free, last_issue, favorite, wanted_offline, last_upload, last_access, last_fav, last_dl, last_seen_page, last_modified)\nSELECT id, brand_id, category_id, title_id, title, number, pages, available_for_sale, release_date, format_ratio, has_toc, 0 AS is_free, last_issue, favorite, wanted_offline, last_upload, last_access, last_fav, last_dl, 0 AS last_seen_page, last_modified FROM issue_old", 0)
                driver.execute(null, "DROP TABLE IF EXISTS issue_old", 0)
                driver.execute(null, "COMMIT", 0)
                driver.execute(null, "PRAGMA legacy_alter_table = off", 0)
                driver.execute(null, "PRAGMA foreign_keys=on", 0)
            }
            if (oldVersion <= 7L && newVersion > 7L) {
                driver.execute(null, "PRAGMA foreign_keys=off", 0)
                driver.execute(null, "PRAGMA legacy_alter_table = on", 0)
                driver.execute(null, "BEGIN TRANSACTION", 0)
                driver.execute(null, "ALTER TABLE issue RENAME TO issue_old", 0)
                // Adds favorite_state = 0 and favorite_synced = 1 to every copied issue, matching
                // the defaults used for fresh rows.
                driver.execute(null, "CREATE TABLE issue(\n    id TEXT NOT NULL PRIMARY KEY,\n    brand_id TEXT,\n    category_id TEXT,\n    title_id TEXT,\n    title TEXT,\n    number INTEGER NOT NULL DEFAULT 0,\n    pages INTEGER NOT NULL DEFAULT 0,\n    available_for_sale INTEGER DEFAULT 0,\n    release_date TEXT,\n    format_ratio REAL NOT NULL DEFAULT 1,\n    has_toc INTEGER NOT NULL DEFAULT 0,\n    is_free INTEGER NOT NULL DEFAULT 0,\n    last_issue INTEGER NOT NULL DEFAULT 0,\n    favorite INTEGER NOT NULL DEFAULT 0,\n    favorite_state INTEGER NOT NULL DEFAULT 0,\n    favorite_synced INTEGER NOT NULL DEFAULT 1,\n    wanted_offline INTEGER NOT NULL DEFAULT 0,\n    last_upload TEXT,\n    last_access INTEGER NOT NULL DEFAULT -1,\n    last_fav INTEGER NOT NULL DEFAULT -1,\n    last_dl INTEGER NOT NULL DEFAULT -1,\n    last_seen_page INTEGER DEFAULT 0,\n    last_modified INTEGER NOT NULL,\n    FOREIGN KEY (brand_id) REFERENCES brand(id),\n    FOREIGN KEY (category_id) REFERENCES category(id),\n    FOREIGN KEY (title_id) REFERENCES title(id)\n)", 0)
                driver.execute(null, "INSERT OR IGNORE INTO issue(id, brand_id, category_id, title_id, title, number, pages, available_for_sale, release_date, format_ratio, has_toc, is_free, last_issue, favorite, favorite_state, favorite_synced, wanted_offline, last_upload, last_access, last_fav, last_dl, last_seen_page, last_modified)\nSELECT id, brand_id, category_id, title_id, title, number, pages, available_for_sale, release_date, format_ratio, has_toc, 0 AS is_free, last_issue, favorite, 0 AS favorite_state, 1 AS favorite_synced, wanted_offline, last_upload, last_access, last_fav, last_dl, 0 AS last_seen_page, last_modified FROM issue_old", 0)
                driver.execute(null, "DROP TABLE IF EXISTS issue_old", 0)
                driver.execute(null, "ALTER TABLE article_favorite RENAME TO article_favorite_old", 0)
                driver.execute(null, "CREATE TABLE article_favorite(\n    id_issue TEXT NOT NULL REFERENCES issue(id),\n    id_article TEXT NOT NULL,\n    headline TEXT NOT NULL,\n    favorite INTEGER NOT NULL DEFAULT 0,\n    favorite_state INTEGER NOT NULL DEFAULT 0,\n    favorite_synced INTEGER NOT NULL DEFAULT 1,\n    last_modified INTEGER NOT NULL,\n    PRIMARY KEY (id_issue, id_article)\n)", 0)
                // The old columns are renamed on copy: issue_id becomes id_issue and id becomes
                // id_article. Every old row is marked favorite = 1, since it only existed because
                // it was a favorite.
                driver.execute(null, "INSERT OR IGNORE INTO article_favorite(id_issue, id_article, headline, favorite, favorite_state, favorite_synced, last_modified)\nSELECT issue_id, id, headline, 1 AS favorite, 0 AS favorite_state, 1 AS favorite_synced, last_modified FROM article_favorite_old", 0)
                driver.execute(null, "DROP TABLE IF EXISTS article_favorite_old", 0)
                driver.execute(null, "COMMIT", 0)
                driver.execute(null, "PRAGMA legacy_alter_table = off", 0)
                driver.execute(null, "PRAGMA foreign_keys=on", 0)
            }
            if (oldVersion <= 8L && newVersion > 8L) {
                // Each version step must leave the indexes that open creates.
                driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_issue_release_date ON issue(release_date)", 0)
            }
            if (oldVersion <= 9L && newVersion > 9L) {
                driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_brand_name ON brand(name)", 0)
                driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_issue_brand_id ON issue(brand_id)", 0)
                // ADD COLUMN has no IF NOT EXISTS form, so this step cannot run twice on the same
                // database.
                driver.execute(null, "ALTER TABLE issue ADD COLUMN storeProductId TEXT", 0)
                driver.execute(null, "ALTER TABLE issueRights ADD COLUMN productId TEXT", 0)
                driver.execute(null, "ALTER TABLE title ADD COLUMN position INTEGER DEFAULT -1", 0)
                driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_title_position ON title(position)", 0)
                driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_issue_store_product_id ON issue(storeProductId)", 0)
                driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_issue_title_id ON issue(title_id)", 0)
            }
            if (oldVersion <= 10L && newVersion > 10L) {
                // Drops the remaining old tables, including title and its contents, and recreates
                // title in its final shape. Title rows must be fetched again.
                driver.execute(null, "DROP TABLE IF EXISTS article_favorite", 0)
                driver.execute(null, "DROP TABLE IF EXISTS asso_issue_section", 0)
                driver.execute(null, "DROP TABLE IF EXISTS section", 0)
                driver.execute(null, "DROP TABLE IF EXISTS asso_brand_title", 0)
                driver.execute(null, "DROP TABLE IF EXISTS title", 0)
                driver.execute(null, "CREATE TABLE title(\n    id TEXT NOT NULL PRIMARY KEY,\n    name TEXT,\n    last_modified INTEGER NOT NULL,\n    position INTEGER DEFAULT -1,\n    name_no_accent TEXT,\n    brandId TEXT NOT NULL,\n    FOREIGN KEY (brandId) REFERENCES brand(id) ON DELETE CASCADE\n)", 0)
                // These CREATE TABLE statements have no IF NOT EXISTS, so they need a database
                // where these tables do not exist yet.
                driver.execute(null, "CREATE TABLE article(\n    id_issue TEXT NOT NULL REFERENCES issue(id) ON DELETE CASCADE,\n    id_article TEXT NOT NULL,\n    title TEXT,\n    picture_url TEXT,\n    body TEXT DEFAULT NULL,\n    word_count INTEGER DEFAULT 0,\n    caracter_count INTEGER NOT NULL DEFAULT 0,\n    reading_count INTEGER NOT NULL DEFAULT 0,\n    like_count INTEGER NOT NULL DEFAULT 0,\n    favorite INTEGER NOT NULL DEFAULT 0,\n    favorite_state INTEGER NOT NULL DEFAULT 0,\n    favorite_synced INTEGER NOT NULL DEFAULT 1,\n    last_modified INTEGER,\n    last_access INTEGER NOT NULL DEFAULT -1,\n    read_progress REAL NOT NULL DEFAULT 0, -- progress from 0 to 1\n    PRIMARY KEY (id_issue, id_article)\n)", 0)
                driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_article_last_modified ON article(last_modified)", 0)
                driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_article_last_access ON article(last_access)", 0)
                driver.execute(null, "CREATE TABLE HomeNewsSelection(\n    selection_name TEXT NOT NULL,\n    selection_id TEXT NOT NULL,\n    id_issue TEXT NOT NULL REFERENCES issue(id),\n    id_article TEXT NOT NULL REFERENCES article(id_article),\n    selectionType INTEGER NOT NULL DEFAULT -1,\n    position INTEGER NOT NULL DEFAULT -1,\n    startDate TEXT NOT NULL,\n    endDate TEXT NOT NULL,\n    PRIMARY KEY (id_issue, id_article, selectionType, startDate, endDate)\n)", 0)
                driver.execute(null, "CREATE INDEX IF NOT EXISTS home_news_selection_idx_selection_id ON HomeNewsSelection(selection_id)", 0)
                driver.execute(null, "CREATE INDEX IF NOT EXISTS home_news_selection_idx_position ON HomeNewsSelection(position)", 0)
                // This view embeds the brand and category join inline. Step 13 replaces it with
                // one built on the BrandInfo view.
                driver.execute(null, "CREATE VIEW IF NOT EXISTS HeadlinesView\nAS\nSELECT\narticle.id_article,\narticle.id_issue,\nissue.release_date,\narticle.picture_url,\narticle.title,\nword_count,\nreading_count,\nlike_count,\nread_progress,\narticle.favorite,\nbrandInfo.image,\ntitle.id AS titleId,\ntitle.name AS titleName,\nbrandInfo.categoryTitle,\nstartDate,\nendDate,\nselectionType\nFROM article\nJOIN HomeNewsSelection\n    ON HomeNewsSelection.id_article = article.id_article AND HomeNewsSelection.id_issue = article.id_issue\nJOIN issue\n    ON issue.id = article.id_issue\nJOIN title\n    ON issue.title_id = title.id\nLEFT OUTER JOIN\n  (\n  SELECT brand.id, brand.name, category.title AS categoryTitle , brand.image\n       FROM brand\n       LEFT OUTER JOIN asso_brand_category ON asso_brand_category.brand_id = brand.id\n       LEFT OUTER JOIN category ON category.id = asso_brand_category.category_id\n   ) AS brandInfo\n ON brandInfo.id = title.brandId\nORDER BY HomeNewsSelection.position", 0)
                driver.execute(null, "ALTER TABLE brand ADD COLUMN favorite INTEGER NOT NULL DEFAULT 0", 0)
                driver.execute(null, "ALTER TABLE brand ADD COLUMN favorite_state INTEGER NOT NULL DEFAULT 0", 0)
                driver.execute(null, "ALTER TABLE brand ADD COLUMN favorite_synced INTEGER NOT NULL DEFAULT 1", 0)
                driver.execute(null, "CREATE TABLE TopActu(\n  id_issue TEXT NOT NULL REFERENCES issue(id),\n  id_article TEXT NOT NULL REFERENCES article(id_article),\n  id_category TEXT NOT NULL,\n  position INTEGER NOT NULL DEFAULT -1,\n  PRIMARY KEY (id_category, id_issue, id_article)\n)", 0)
                // The name and shape match the index in open.
                driver.execute(null, "CREATE INDEX top_actu_idx_position ON TopActu(position)", 0)
                driver.execute(null, "CREATE TABLE RecentSearch(\n    contentType INTEGER NOT NULL,\n    contentId TEXT NOT NULL,\n    title TEXT,\n    picture_url TEXT,\n    last_access TEXT NOT NULL,\n    PRIMARY KEY (contentType, contentId)\n)", 0)
                driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_recent_search_last_access ON RecentSearch(last_access)", 0)
                driver.execute(null, "ALTER TABLE category ADD COLUMN favorite INTEGER NOT NULL DEFAULT 0", 0)
                driver.execute(null, "ALTER TABLE category ADD COLUMN favorite_state INTEGER NOT NULL DEFAULT 0", 0)
                driver.execute(null, "ALTER TABLE category ADD COLUMN favorite_synced INTEGER NOT NULL DEFAULT 1", 0)
                driver.execute(null, "ALTER TABLE issue ADD COLUMN availableFormat TEXT", 0)
                driver.execute(null, "ALTER TABLE issue ADD COLUMN periodicity TEXT", 0)
                driver.execute(null, "ALTER TABLE issue ADD COLUMN userLastSeenPage INTEGER", 0)
                driver.execute(null, "ALTER TABLE issue ADD COLUMN cover TEXT", 0)
            }
            if (oldVersion <= 11L && newVersion > 11L) {
                // IF NOT EXISTS makes this a no-op for databases where step 9 already created the
                // index.
                driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_title_position ON title(position)", 0)
            }
            if (oldVersion <= 12L && newVersion > 12L) {
                driver.execute(null, "CREATE TABLE IF NOT EXISTS PeriodicitiesOrder(\n    id TEXT NOT NULL PRIMARY KEY,\n    position INTEGER NOT NULL DEFAULT -1\n)", 0)
                // Puts each distinct non-null periodicity in the table once, all at position 0.
                // Step 16 drops the table again.
                driver.execute(null, "INSERT OR IGNORE INTO PeriodicitiesOrder(id, position)\nSELECT periodicity, 0 FROM issue WHERE periodicity IS NOT NULL GROUP BY periodicity", 0)
            }
            if (oldVersion <= 13L && newVersion > 13L) {
                // The old view is dropped first so that the CREATE ... IF NOT EXISTS below
                // actually replaces it.
                driver.execute(null, "DROP VIEW IF EXISTS HeadlinesView", 0)
                driver.execute(null, "CREATE VIEW IF NOT EXISTS BrandInfo\nAS\nSELECT brand.id,\n       brand.name,\n       brand.image,\n       category.id AS categoryId,\n       category.title AS categoryTitle,\n       category.image AS categoryImage\nFROM brand\nLEFT OUTER JOIN asso_brand_category ON asso_brand_category.brand_id = brand.id\nLEFT OUTER JOIN category ON category.id = asso_brand_category.category_id\nGROUP BY brand.id", 0)
                driver.execute(null, "CREATE VIEW IF NOT EXISTS HeadlinesView\nAS\nSELECT\narticle.id_article,\narticle.id_issue,\nissue.release_date,\narticle.picture_url,\narticle.title,\nword_count,\nreading_count,\nlike_count,\nread_progress,\narticle.favorite,\nBrandInfo.image,\ntitle.id AS titleId,\ntitle.name AS titleName,\nBrandInfo.categoryTitle,\nstartDate,\nendDate,\nselectionType\nFROM article\nJOIN HomeNewsSelection\n    ON HomeNewsSelection.id_article = article.id_article AND HomeNewsSelection.id_issue = article.id_issue\nJOIN issue\n    ON issue.id = article.id_issue\nJOIN title\n    ON issue.title_id = title.id\nJOIN BrandInfo\n    ON BrandInfo.id = title.brandId\nORDER BY HomeNewsSelection.position", 0)
            }
            if (oldVersion <= 14L && newVersion > 14L) {
                // Adds urlACPM to article but does not update HeadlinesView. Step 15 recreates the
                // view to include the column.
                driver.execute(null, "ALTER TABLE article ADD COLUMN urlACPM TEXT DEFAULT NULL", 0)
            }
            if (oldVersion <= 15L && newVersion > 15L) {
                driver.execute(null, "CREATE TABLE IF NOT EXISTS IssueOrder(\n    id TEXT NOT NULL PRIMARY KEY,\n    position INTEGER NOT NULL DEFAULT -1\n)", 0)
                driver.execute(null, "DROP VIEW IF EXISTS HeadlinesView", 0)
                // There is no IF NOT EXISTS here because the view was just dropped. The result
                // must match the HeadlinesView created in open.
                driver.execute(null, "CREATE VIEW HeadlinesView\nAS\nSELECT\narticle.id_article,\narticle.id_issue,\nissue.release_date,\narticle.picture_url,\narticle.title,\narticle.urlACPM,\nword_count,\nreading_count,\nlike_count,\nread_progress,\narticle.favorite,\nBrandInfo.image,\ntitle.id AS titleId,\ntitle.name AS titleName,\nBrandInfo.categoryTitle,\nstartDate,\nendDate,\nselectionType\nFROM article\nJOIN HomeNewsSelection\n    ON HomeNewsSelection.id_article = article.id_article AND HomeNewsSelection.id_issue = article.id_issue\nJOIN issue\n    ON issue.id = article.id_issue\nJOIN title\n    ON issue.title_id = title.id\nJOIN BrandInfo\n    ON BrandInfo.id = title.brandId\nORDER BY HomeNewsSelection.position", 0)
            }
            if (oldVersion <= 16L && newVersion > 16L) {
                // Fresh databases never create this table, so dropping it here brings upgraded
                // databases in line.
                driver.execute(null, "DROP TABLE IF EXISTS PeriodicitiesOrder", 0)
            }
        }
        return ConstantValue(Unit)
    }

    companion object {
        /**
         * All seven fields are distinct instances of this class, one for each interface role.
         */
        @JvmField
        val SCHEMA = AppDatabaseSchema(0)

        @JvmField
        val CANDIDATE_FILTER = AppDatabaseSchema(0)

        @JvmField
        val EXTRACTORS = AppDatabaseSchema(0)

        @JvmField
        val RESOURCE_CLOSER = AppDatabaseSchema(0)

        @JvmField
        val ERROR_MAPPER = AppDatabaseSchema(0)

        @JvmField
        val FLAG_SUPPLIER = AppDatabaseSchema(0)

        @JvmField
        val CAPACITY_CHECK = AppDatabaseSchema(0)

        // area of the triangle given as x0, y0, x1, y1, x2, y2 (shoelace formula)
        @JvmStatic
        fun triangleArea(coordinates: FloatArray): Float {
            val x0 = coordinates[0]
            val y0 = coordinates[1]
            val x1 = coordinates[2]
            val y1 = coordinates[3]
            val x2 = coordinates[4]
            val y2 = coordinates[5]
            // Shoelace formula, made non-negative below so the winding order does not matter. For
            // (0,0), (4,0), (0,3): 4*3 = 12, all other products are 0, and 12 * 0.5 = 6.
            val area = (x1 * y2 + (y0 * x2 + x0 * y1) - y1 * x2 - y0 * x1 - x0 * y2) * 0.5f
            return if (area < 0.0f) -area else area
        }

        @JvmStatic
        fun createUnobservedSnapshot(): Snapshot {
            // Wraps the calling thread's snapshot, which may be null, with no read observer.
            return SnapshotGlobals.createTransparentSnapshot(SnapshotGlobals.threadSnapshot.get() as Snapshot?, null, false)
        }

        @JvmStatic
        fun cross(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            // 2D cross product. For (1,0) and (0,1) it gives 1; with the order swapped it gives
            // -1.
            return x1 * y2 - y1 * x2
        }

        // moves a group with its slots and anchors from one writer into another; groups take five ints each
        @JvmStatic
        fun moveGroup(
            fromWriter: SlotWriter,
            fromIndex: Int,
            toWriter: SlotWriter,
            updateFromCursor: Boolean,
            updateToCursor: Boolean,
            removeSourceGroup: Boolean
        ): List<*> {
            // Each group takes five ints in the groups array. Field +2 holds the parent index and
            // field +4 the data anchor. The group count covers the group and all of its
            // descendants.
            val groupsToMove = fromWriter.groupSize(fromIndex)
            val sourceGroupsEnd = fromIndex + groupsToMove
            val sourceSlotsStart = fromWriter.dataIndex(fromWriter.groups, fromWriter.groupIndexToAddress(fromIndex))
            val sourceSlotsEnd = fromWriter.dataIndex(fromWriter.groups, fromWriter.groupIndexToAddress(sourceGroupsEnd))
            val slotsToMove = sourceSlotsEnd - sourceSlotsStart
            // Read before the source is changed, so that the destination's mark flags can be
            // updated at the end.
            val hasMarks = fromIndex >= 0 && (fromWriter.groups[fromWriter.groupIndexToAddress(fromIndex) * 5 + 1] and 0xc000000) != 0
            // Space for groups and slots is opened at the destination cursor before copying. Both
            // counts must match the source range exactly.
            toWriter.insertGroups(groupsToMove)
            toWriter.insertSlots(slotsToMove, toWriter.currentGroup)
            // The source groups and slots must form one contiguous range, so any gap inside them
            // is moved past their end before the copy.
            if (fromWriter.groupGapStart < sourceGroupsEnd) {
                fromWriter.moveGroupGapTo(sourceGroupsEnd)
            }
            if (fromWriter.slotsGapStart < sourceSlotsEnd) {
                fromWriter.moveSlotGapTo(sourceSlotsEnd, sourceGroupsEnd)
            }
            val groups = toWriter.groups
            val currentGroup = toWriter.currentGroup
            val sourceGroups = fromWriter.groups
            val groupOffset = currentGroup * 5
            sourceGroups.copyInto(groups, groupOffset, fromIndex * 5, sourceGroupsEnd * 5)
            val slots = toWriter.slots
            val currentSlot = toWriter.currentSlot
            fromWriter.slots.copyInto(slots, currentSlot, sourceSlotsStart, sourceSlotsEnd)
            val parent = toWriter.parent
            // Only the moved root gets the destination parent. Its descendants keep relative
            // parents, shifted by parentDelta in the loop below.
            groups[groupOffset + 2] = parent
            // If the group moves from index 10 to index 3, parentDelta is -7. A child whose parent
            // was 10 then points to 3.
            val parentDelta = currentGroup - fromIndex
            val moveEnd = currentGroup + groupsToMove
            val dataIndexDelta = currentSlot - toWriter.dataIndex(groups, currentGroup)
            var slotsGapOwner = toWriter.slotsGapOwner
            val slotsGapLen = toWriter.slotsGapLen
            val slotsCapacity = slots.size
            for (groupAddress in currentGroup until moveEnd) {
                if (groupAddress != currentGroup) {
                    groups[groupAddress * 5 + 2] += parentDelta
                }
                // Data anchors are rebuilt for the new slot positions. Groups after the slot-gap
                // owner are stored as if the gap starts at 0.
                val newDataIndex = toWriter.dataIndex(groups, groupAddress) + dataIndexDelta
                val gapStart: Int
                if (slotsGapOwner < groupAddress) {
                    gapStart = 0
                } else {
                    gapStart = toWriter.slotsGapStart
                }
                groups[groupAddress * 5 + 4] = SlotWriter.dataIndexToDataAnchor(newDataIndex, gapStart, slotsGapLen, slotsCapacity)
                if (groupAddress == slotsGapOwner) {
                    slotsGapOwner++
                }
            }
            toWriter.slotsGapOwner = slotsGapOwner
            // Anchors are kept sorted by location. Only those inside the moved range are moved,
            // shifted by parentDelta, and inserted at the destination cursor's position.
            val startAnchors = ArrayUtils.locationOf(fromWriter.anchors, fromIndex, fromWriter.getSize())
            val endAnchors = ArrayUtils.locationOf(fromWriter.anchors, sourceGroupsEnd, fromWriter.getSize())
            val anchors: List<*>
            if (startAnchors < endAnchors) {
                val sourceAnchors = fromWriter.anchors
                val movedAnchors = ArrayList<Anchor>(endAnchors - startAnchors)
                anchors = movedAnchors
                for (anchorIndex in startAnchors until endAnchors) {
                    val anchor = sourceAnchors[anchorIndex] as Anchor
                    anchor.location += parentDelta
                    movedAnchors.add(anchor)
                }
                val insertIndex = ArrayUtils.locationOf(toWriter.anchors, toWriter.currentGroup, toWriter.getSize())
                toWriter.anchors.addAll(insertIndex, movedAnchors)
                sourceAnchors.subList(startAnchors, endAnchors).clear()
            } else {
                anchors = emptyList<Any?>()
            }
            val parentGroup = fromWriter.parentOf(fromWriter.groups, fromIndex)
            val anchorsRemoved: Boolean
            // With removeSourceGroup false, the source keeps its copy and only the anchors have
            // been moved away.
            if (!removeSourceGroup) {
                anchorsRemoved = false
            } else if (updateFromCursor) {
                // Removal through the cursor needs the parent group, and its own parent, open. The
                // groups are started here and closed again after removeGroup.
                val needsStartGroups = parentGroup >= 0
                if (needsStartGroups) {
                    fromWriter.startGroup()
                    fromWriter.advanceBy(parentGroup - fromWriter.currentGroup)
                    fromWriter.startGroup()
                }
                fromWriter.advanceBy(fromIndex - fromWriter.currentGroup)
                anchorsRemoved = fromWriter.removeGroup()
                if (needsStartGroups) {
                    fromWriter.skipToGroupEnd()
                    fromWriter.endGroup()
                    fromWriter.skipToGroupEnd()
                    fromWriter.endGroup()
                }
            } else {
                // Without the cursor, groups and slots are removed directly. The slot removal is
                // attributed to the group just before fromIndex.
                anchorsRemoved = fromWriter.removeGroups(fromIndex, groupsToMove)
                fromWriter.removeSlots(sourceSlotsStart, slotsToMove, fromIndex - 1)
            }
            // All anchors in the range were moved out above, so removal should find none left.
            if (anchorsRemoved) {
                RuntimeErrors.runtimeError("Unexpectedly removed anchors")
            }
            // A node group counts as one node. Otherwise the group's stored node count is added.
            toWriter.nodeCount += if (ArrayUtils.isNode(groups, currentGroup)) 1 else ArrayUtils.nodeCountOf(groups, currentGroup)
            // With updateToCursor set, the destination cursor ends just after the inserted groups
            // and slots.
            if (updateToCursor) {
                toWriter.currentGroup = moveEnd
                toWriter.currentSlot = currentSlot + slotsToMove
            }
            if (hasMarks) {
                toWriter.updateContainsMark(parent)
            }
            // Returns the anchors that moved, or an empty list if there were none.
            return anchors
        }

        @JvmStatic
        fun observeReads(readObserver: ((Any) -> Unit)?, block: () -> Any?): Any? {
            // With no observer there is nothing to track, so the block runs in the current
            // snapshot.
            if (readObserver == null) {
                return block()
            }
            val previous = SnapshotGlobals.threadSnapshot.get() as Snapshot?
            val snapshot: Snapshot
            // A read-only current snapshot gets a nested child. Otherwise, including when there is
            // none, a transparent snapshot wraps the current mutable one.
            if (previous != null && previous !is MutableSnapshot) {
                if (readObserver == null) {
                    return block()
                }
                snapshot = previous.takeNestedSnapshot(readObserver)
            } else {
                snapshot = TransparentObserverMutableSnapshot(previous as? MutableSnapshot, readObserver, null, true, false)
            }
            try {
                val current = snapshot.makeCurrent()
                try {
                    return block()
                } finally {
                    // Restores the previous current snapshot before disposing, even when the block
                    // throws.
                    Snapshot.restoreCurrent(current)
                }
            } finally {
                snapshot.dispose()
            }
        }

        @JvmStatic
        fun registerApplyObserver(observer: (Any, Any) -> Unit): ApplyObserverHandle {
            // The global snapshot is advanced before the observer is added, so the new observer is
            // not told about changes made before it registered.
            SnapshotGlobals.advanceGlobalSnapshot(SnapshotActions.REGISTER)
            synchronized(SnapshotGlobals.lock) {
                SnapshotGlobals.applyObservers.add(observer)
            }
            return ApplyObserverHandle(observer as ApplyObserver, 0)
        }

        @JvmStatic
        fun advanceIfModified() {
            val changes: Boolean
            synchronized(SnapshotGlobals.lock) {
                val modified = (SnapshotGlobals.globalSnapshot.get() as GlobalSnapshot).modified
                // The check runs under the lock, but the advance happens outside it, since
                // advancing takes the lock itself.
                changes = modified != null && modified.isNotEmpty()
            }
            if (changes) {
                SnapshotGlobals.advanceGlobalSnapshot(SnapshotActions.NOTIFY)
            }
        }

        @JvmStatic
        fun takeMutableSnapshot(readObserver: ((Any) -> Unit)?, writeObserver: WriteObserver): MutableSnapshot {
            // Only a current mutable snapshot can have a nested mutable child. A read-only current
            // snapshot, or a null nested result, leads to the exception below.
            val current = SnapshotGlobals.currentSnapshot()
            val mutable: MutableSnapshot?
            if (current is MutableSnapshot) {
                mutable = current
            } else {
                mutable = null
            }
            if (mutable != null) {
                val nested = mutable.takeNestedMutableSnapshot(readObserver, writeObserver)
                if (nested != null) {
                    return nested
                }
            }
            throw IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot")
        }
    }
}
