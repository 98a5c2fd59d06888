/*
 * Defines the kiosk database: one handle that exposes the generated query groups, plus the schema
 * that builds or upgrades the SQLite file behind it. The invoke factory in the companion hands the
 * driver and every table adapter, in order, to IssueQueries, which all query groups share.
 * Schema.create writes the version 17 layout in one pass. Schema.migrate walks numbered steps from
 * an older file's version up to the requested one, pausing after any step that has an AfterVersion
 * callback. Both paths must end with the same tables, views and indexes, because the app reads
 * both kinds of file through the same queries.
 */
package unnamed

import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

/**
 * The kiosk database ("bliss.db": issue, title, brand, category, article and their tables), as
 * SQLDelight generates it: the queries of each .sq file over one driver. [IssueQueries] is its
 * implementation.
 */
interface IssuesDb : AppDatabase {
    /**
     * Article queries have their own type. The four properties below are all typed
     * ContentDatabase, so a caller must pick the right property by name rather than rely on the
     * type.
     */
    val articleQueries: ArticleQueries

    val brandQueries: ContentDatabase

    val issueDataQueries: ContentDatabase

    val issueRightsQueries: ContentDatabase

    val titleQueries: ContentDatabase

    /**
     * The adapters are all typed Any and passed positionally, so swapping two arguments here or in
     * the IssueQueries call still compiles. Keep both parameter lists in the same order.
     */
    companion object {
        /** The tables that the statements on issueData and issuePage change, for notifyQueries. */
        @JvmField
        val issueDataInserted: ((String) -> Unit) -> Unit = { emit -> emit("issueData") }

        /**
         * Page inserts and page updates both report the same table name. A listener keyed on table
         * names therefore sees both kinds of change as one.
         */
        @JvmField
        val issuePageInserted: ((String) -> Unit) -> Unit = { emit -> emit("issuePage") }

        @JvmField
        val issuePageUpdated: ((String) -> Unit) -> Unit = { emit -> emit("issuePage") }

        /** The table adapters come in the generated order: upper-case table names first. */
        operator fun invoke(
            driver: SqlDriver,
            HomeNewsSelectionAdapter: Any,
            IssueOrderAdapter: Any,
            RecentSearchAdapter: Any,
            TopActuAdapter: Any,
            articleAdapter: Any,
            brandAdapter: Any,
            categoryAdapter: Any,
            issueAdapter: Any,
            issueDataAdapter: Any,
            issuePageAdapter: Any,
            titleAdapter: Any,
        ): IssuesDb = IssueQueries(
            driver,
            HomeNewsSelectionAdapter,
            IssueOrderAdapter,
            RecentSearchAdapter,
            TopActuAdapter,
            articleAdapter,
            brandAdapter,
            categoryAdapter,
            issueAdapter,
            issueDataAdapter,
            issuePageAdapter,
            titleAdapter,
        )
    }

    /** Creates "bliss.db" (schema version 17) and upgrades older files step by step. */
    object Schema : SqlSchema<QueryResult.Value<Unit>> {
        /**
         * Builds the current schema (version 17) on an empty database in one pass. The migrate steps
         * must end with the same tables, columns, views and indexes, or upgraded and fresh installs
         * will differ.
         */
        override fun create(
            driver: SqlDriver
        ): QueryResult.Value<Unit> {
            // Foreign keys may name tables created later in this method, such as issue. SQLite
            // resolves them only when rows are written, so the order of the CREATE TABLE statements
            // does not matter.
            driver.execute(null, "CREATE TABLE article(\n    id_issue TEXT NOT NULL REFERENCES issue(id) ON DELETE CASCADE,\n    id_article TEXT NOT NULL,\n    title TEXT,\n    picture_url TEXT,\n    body TEXT DEFAULT NULL,\n    word_count INTEGER DEFAULT 0,\n    caracter_count INTEGER NOT NULL DEFAULT 0,\n    reading_count INTEGER NOT NULL DEFAULT 0,\n    like_count INTEGER NOT NULL DEFAULT 0,\n    favorite INTEGER NOT NULL DEFAULT 0,\n    favorite_state INTEGER NOT NULL DEFAULT 0,\n    favorite_synced INTEGER NOT NULL DEFAULT 1,\n    last_modified INTEGER,\n    last_access INTEGER NOT NULL DEFAULT -1,\n    read_progress REAL NOT NULL DEFAULT 0, -- progress from 0 to 1\n    urlACPM TEXT DEFAULT NULL,\n    PRIMARY KEY (id_issue, id_article)\n)", 0)
            // The favorite, favorite_state and favorite_synced triple appears with the same
            // defaults (0, 0, 1) on article, brand, category and issue. A row written without them
            // starts as not a favorite and already synced.
            driver.execute(null, "CREATE TABLE brand(\n    id TEXT NOT NULL PRIMARY KEY,\n    name TEXT,\n    description TEXT,\n    type TEXT,\n    image TEXT,\n    position INTEGER,\n    last_modified INTEGER NOT NULL, --unused\n    favorite INTEGER NOT NULL DEFAULT 0,\n    favorite_state INTEGER NOT NULL DEFAULT 0,\n    favorite_synced INTEGER NOT NULL DEFAULT 1\n)", 0)
            // The composite key allows at most one link per brand and category pair, but a brand
            // may link to several categories. BrandInfo collapses those to one row per brand.
            driver.execute(null, "CREATE TABLE asso_brand_category(\n    brand_id TEXT NOT NULL REFERENCES brand(id),\n    category_id TEXT NOT NULL REFERENCES category(id),\n    last_modified INTEGER NOT NULL,\n    PRIMARY KEY (brand_id, category_id)\n)", 0)
            // visible defaults to 0, so a category inserted without that column starts hidden to
            // any query that filters on it.
            driver.execute(null, "CREATE TABLE category(\n    id TEXT NOT NULL PRIMARY KEY,\n    title TEXT,\n    subtitle TEXT,\n    description TEXT,\n    visible INTEGER DEFAULT 0,\n    image TEXT,\n    color_hex TEXT,\n    position INTEGER,\n    last_modified INTEGER NOT NULL,\n    favorite INTEGER NOT NULL DEFAULT 0,\n    favorite_state INTEGER NOT NULL DEFAULT 0,\n    favorite_synced INTEGER NOT NULL DEFAULT 1\n)", 0)
            // The key includes selectionType and both dates, so the same article can appear
            // several times, once per selection window and type. position defaults to -1 and
            // drives HeadlinesView's ordering.
            driver.execute(null, "CREATE TABLE HomeNewsSelection(\n    selection_name TEXT NOT NULL,\n    selection_id TEXT NOT NULL,\n    id_issue TEXT NOT NULL REFERENCES issue(id),\n    id_article TEXT NOT NULL REFERENCES article(id_article),\n    selectionType INTEGER NOT NULL DEFAULT -1,\n    position INTEGER NOT NULL DEFAULT -1,\n    startDate TEXT NOT NULL,\n    endDate TEXT NOT NULL,\n    PRIMARY KEY (id_issue, id_article, selectionType, startDate, endDate)\n)", 0)
            // last_seen_page defaults to 0, but userLastSeenPage has no default and stays NULL
            // until written. This is why IssueWithPages holds both as Int?. title_id is the column
            // HeadlinesView joins through to reach title and brand.
            driver.execute(null, "CREATE TABLE issue(\n    id TEXT NOT NULL PRIMARY KEY,\n    brand_id TEXT,  --do not use\n    category_id TEXT, --do not use\n    title_id TEXT,\n    title TEXT,\n    number INTEGER NOT NULL DEFAULT 0,\n    pages INTEGER NOT NULL DEFAULT 0,\n    available_for_sale INTEGER DEFAULT 0,\n    release_date TEXT,\n    format_ratio REAL NOT NULL DEFAULT 1,\n    has_toc INTEGER NOT NULL DEFAULT 0,\n    is_free INTEGER NOT NULL DEFAULT 0,\n    last_issue INTEGER NOT NULL DEFAULT 0, --unused\n    favorite INTEGER NOT NULL DEFAULT 0,\n    favorite_state INTEGER NOT NULL DEFAULT 0,\n    favorite_synced INTEGER NOT NULL DEFAULT 1,\n    wanted_offline INTEGER NOT NULL DEFAULT 0,\n    last_upload TEXT, -- unused\n    last_access INTEGER NOT NULL DEFAULT -1,\n    last_fav INTEGER NOT NULL DEFAULT -1,\n    last_dl INTEGER NOT NULL DEFAULT -1,\n    last_seen_page INTEGER DEFAULT 0,\n    last_modified INTEGER NOT NULL, -- unused\n    storeProductId TEXT,\n    availableFormat TEXT,\n    periodicity TEXT,\n    userLastSeenPage INTEGER,\n    cover TEXT,\n    FOREIGN KEY (brand_id) REFERENCES brand(id),\n    FOREIGN KEY (category_id) REFERENCES category(id),\n    FOREIGN KEY (title_id) REFERENCES title(id)\n)", 0)
            // With foreign keys on, deleting an issue also deletes its issueData row through ON
            // DELETE CASCADE. issueData shares the issue's id as its own primary key, so there is
            // at most one row per issue.
            driver.execute(null, "CREATE TABLE issueData(\n    id TEXT NOT NULL PRIMARY KEY,\n    summary TEXT,\n    assets TEXT, -- zip url to download full content of issue\n    loaded INTEGER NOT NULL DEFAULT 0,\n    urlACPM TEXT,\n    last_modified INTEGER NOT NULL,\n    FOREIGN KEY (id) REFERENCES issue(id) ON DELETE CASCADE\n)", 0)
            // This statement is the same one that step 15 runs, so upgraded and fresh files get an
            // identical IssueOrder definition.
            driver.execute(null, "CREATE TABLE IF NOT EXISTS IssueOrder(\n    id TEXT NOT NULL PRIMARY KEY,\n    position INTEGER NOT NULL DEFAULT -1\n)", 0)
            // One row per page of an issue. Unlike issueData, this reference has no cascade, so
            // while foreign keys are on, an issue's pages must be removed before the issue itself
            // can be deleted.
            driver.execute(null, "CREATE TABLE issuePage(\n    issueId TEXT NOT NULL,\n    page INTEGER NOT NULL DEFAULT 0,\n    url TEXT NOT NULL,\n    loaded INTEGER NOT NULL DEFAULT 0,\n    last_modified INTEGER NOT NULL, -- useless\n    PRIMARY KEY (issueId, page),\n    FOREIGN KEY (issueId) REFERENCES issue(id)\n)", 0)
            // issueId is the primary key, so each issue carries at most one rights row.
            driver.execute(null, "CREATE TABLE issueRights(\n    issueId TEXT NOT NULL PRIMARY KEY,\n    type TEXT NOT NULL,\n    productId TEXT,\n    FOREIGN KEY (issueId) REFERENCES issue(id)\n)", 0)
            // The (contentType, contentId) key keeps one row per searched item. last_access is
            // TEXT here, unlike the INTEGER last_access columns elsewhere.
            driver.execute(null, "CREATE TABLE RecentSearch(\n    contentType INTEGER NOT NULL,\n    contentId TEXT NOT NULL,\n    title TEXT,\n    picture_url TEXT,\n    last_access TEXT NOT NULL,\n    PRIMARY KEY (contentType, contentId)\n)", 0)
            // With foreign keys on, deleting a brand cascades to its titles. Issues point at
            // titles without a cascade.
            driver.execute(null, "CREATE TABLE title(\n    id TEXT NOT NULL PRIMARY KEY,\n    name TEXT,\n    last_modified INTEGER NOT NULL,\n    position INTEGER DEFAULT -1,\n    name_no_accent TEXT,\n    brandId TEXT NOT NULL,\n    FOREIGN KEY (brandId) REFERENCES brand(id) ON DELETE CASCADE\n)", 0)
            // id_category is part of the key, so one article can rank in several categories, each
            // with its own position.
            driver.execute(null, "CREATE TABLE TopActu (\n  id_issue TEXT NOT NULL REFERENCES issue(id),\n  id_article TEXT NOT NULL REFERENCES article(id_article),\n  id_category TEXT  NOT NULL,\n  position INTEGER NOT NULL DEFAULT -1,\n  PRIMARY KEY (id_category, id_issue, id_article)\n)", 0)
            // BrandInfo must exist before HeadlinesView, which joins it by name. GROUP BY brand.id
            // keeps one row per brand even when a brand has several categories, so the view never
            // repeats a headline.
            driver.execute(null, "CREATE VIEW IF NOT EXISTS BrandInfo\nAS\nSELECT brand.id,\n       brand.name,\n       brand.image,\n       category.id AS categoryId,\n       category.title AS categoryTitle,\n       category.image AS categoryImage\nFROM brand\nLEFT OUTER JOIN asso_brand_category ON asso_brand_category.brand_id = brand.id\nLEFT OUTER JOIN category ON category.id = asso_brand_category.category_id\nGROUP BY brand.id", 0)
            // Rows come out in HomeNewsSelection.position order. The inner JOINs drop any article
            // whose issue, title or brand row is missing.
            driver.execute(null, "CREATE VIEW IF NOT EXISTS HeadlinesView\nAS\nSELECT\narticle.id_article,\narticle.id_issue,\nissue.release_date,\narticle.picture_url,\narticle.title,\narticle.urlACPM,\nword_count,\nreading_count,\nlike_count,\nread_progress,\narticle.favorite,\nBrandInfo.image,\ntitle.id AS titleId,\ntitle.name AS titleName,\nBrandInfo.categoryTitle,\nstartDate,\nendDate,\nselectionType\nFROM article\nJOIN HomeNewsSelection\n    ON HomeNewsSelection.id_article = article.id_article AND HomeNewsSelection.id_issue = article.id_issue\nJOIN issue\n    ON issue.id = article.id_issue\nJOIN title\n    ON issue.title_id = title.id\nJOIN BrandInfo\n    ON BrandInfo.id = title.brandId\nORDER BY HomeNewsSelection.position", 0)
            // The indexes follow the columns used for sorting and lookups. Every one created here
            // must also appear in some migrate step, or upgraded files will lack it.
            driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_article_last_modified ON article(last_modified)", 0)
            driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_article_last_access ON article(last_access)", 0)
            driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_brand_name ON brand(name)", 0)
            driver.execute(null, "CREATE INDEX IF NOT EXISTS home_news_selection_idx_selection_id ON HomeNewsSelection(selection_id)", 0)
            driver.execute(null, "CREATE INDEX IF NOT EXISTS home_news_selection_idx_position ON HomeNewsSelection(position)", 0)
            // Indexes issue.brand_id even though HeadlinesView reaches the brand through
            // title.brandId instead.
            driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_issue_brand_id ON issue(brand_id)", 0)
            driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_issue_release_date ON issue(release_date)", 0)
            driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_issue_store_product_id ON issue(storeProductId)", 0)
            driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_issue_title_id ON issue(title_id)", 0)
            // last_access is TEXT in RecentSearch, so this index orders its values as text, not as
            // numbers.
            driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_recent_search_last_access ON RecentSearch(last_access)", 0)
            driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_title_position ON title(position)", 0)
            // This index has no IF NOT EXISTS, so running open on a database that already has it
            // fails.
            driver.execute(null, "CREATE INDEX top_actu_idx_position ON TopActu(position)", 0)
            // Every statement above runs through execute with no bound parameters, so the
            // statement texts are the whole schema.
            return QueryResult.Value(Unit)
        }

        /**
         * Must equal the newest step in migrate plus one. The last step is guarded by "> 16", so
         * migrate stops at 17.
         */
        override val version: Long get() {
            // Changing this number without adding a matching block in migrate leaves upgraded
            // files one shape and fresh files another.
            return 17L
        }

        /**
         * Each block runs when the upgrade crosses its version: old <= N and new > N. An upgrade from
         * 5 to 17 therefore runs steps 5 through 16 in ascending order, each building on the one
         * before. New steps must go at the end with the next N.
         */
        override fun migrate(driver: SqlDriver, oldVersion: Long, newVersion: Long, vararg callbacks: AfterVersion): QueryResult.Value<Unit> {
            // Only callbacks with afterVersion in [oldVersion, newVersion) are kept. With old 5
            // and new 17, callbacks at 4 and 17 are dropped, while ones at 5 or 16 run.
            val pendingCallbacks = ArrayList<AfterVersion>()
            if (callbacks.isNotEmpty()) {
                pendingCallbacks.addAll(callbacks.filter { it.afterVersion in oldVersion until newVersion })
            }
            // Sorting makes callbacks run in version order even when they are passed out of order.
            val iterator = pendingCallbacks.sortedBy { it.afterVersion }.iterator()
            if (iterator.hasNext()) {
                // Tracks the version the file has reached between runs of steps.
                var lastVersion = oldVersion
                while (iterator.hasNext()) {
                    val callback = iterator.next()
                    // The recursive call passes no callbacks, so it takes the plain path below.
                    // For example, with old 5, new 17 and one callback at 9, this runs migrate(5,
                    // 10), which applies steps 5 to 9, then calls the callback.
                    migrate(driver, lastVersion, callback.afterVersion + 1)
                    callback.block(driver)
                    // Two callbacks at the same version both run. The second one calls migrate(10,
                    // 10), which changes nothing, and then runs its block.
                    lastVersion = callback.afterVersion + 1
                }
                // Runs the steps left after the last callback. In the example above this is
                // migrate(10, 17), which applies steps 10 to 16.
                if (lastVersion < newVersion) {
                    migrate(driver, lastVersion, newVersion)
                }
                // Returning here keeps the plain steps below from running a second time over the
                // same range.
                return QueryResult.Value(Unit)
            }
            // A downgrade, or equal versions, changes nothing.
            if (oldVersion < newVersion) {
                // Version 1 issue rows are dropped, not copied. Issue data from that version is lost
                // and must be reloaded.
                if (oldVersion <= 1L && newVersion > 1L) {
                    driver.execute(null, "DROP TABLE IF EXISTS issue", 0)
                    // This shape has no last_seen_page. Step 2 runs right after on any upgrade
                    // from 1 and rebuilds the table again to add it.
                    driver.execute(null, "CREATE TABLE issue(\n    id TEXT NOT NULL PRIMARY KEY,\n    brand_id TEXT,\n    category_id TEXT,\n    title_id TEXT,\n    title TEXT,\n    number INTEGER NOT NULL DEFAULT 0,\n    pages INTEGER NOT NULL DEFAULT 0,\n    available_for_sale INTEGER DEFAULT 0,\n    release_date TEXT,\n    format_ratio REAL NOT NULL DEFAULT 1,\n    has_toc INTEGER NOT NULL DEFAULT 0,\n    last_issue INTEGER NOT NULL DEFAULT 0,\n    favorite INTEGER NOT NULL DEFAULT 0,\n    wanted_offline INTEGER NOT NULL DEFAULT 0,\n    last_upload TEXT,\n    last_access INTEGER NOT NULL DEFAULT -1,\n    last_fav INTEGER NOT NULL DEFAULT -1,\n    last_dl INTEGER NOT NULL DEFAULT -1,\n    last_modified INTEGER NOT NULL,\n    FOREIGN KEY (brand_id) REFERENCES brand(id),\n    FOREIGN KEY (category_id) REFERENCES category(id),\n    FOREIGN KEY (title_id) REFERENCES title(id)\n)", 0)
                }
                // Steps 2 to 7 share one pattern: rename the table, create it in its new shape,
                // copy the rows across with the new columns filled with constants, then drop the
                // old copy.
                if (oldVersion <= 2L && newVersion > 2L) {
                    // SQLite ignores a foreign_keys change made inside a transaction, so it is
                    // switched off before BEGIN. This stops the rename and drop from checking or
                    // cascading across the tables that refer to issue.
                    driver.execute(null, "PRAGMA foreign_keys=off", 0)
                    // With legacy_alter_table on, SQLite leaves references in other tables pointing at
                    // "issue" during the rename instead of rewriting them to issue_old. They then
                    // point at the new table once it is created.
                    driver.execute(null, "PRAGMA legacy_alter_table = on", 0)
                    driver.execute(null, "BEGIN TRANSACTION", 0)
                    // SQLite's ALTER TABLE cannot add columns with these constraints in place, so
                    // the table is rebuilt instead of altered.
                    driver.execute(null, "ALTER TABLE issue RENAME TO issue_old", 0)
                    driver.execute(null, "CREATE TABLE issue(\n    id TEXT NOT NULL PRIMARY KEY,\n    brand_id TEXT,\n    category_id TEXT,\n    title_id TEXT,\n    title TEXT,\n    number INTEGER NOT NULL DEFAULT 0,\n    pages INTEGER NOT NULL DEFAULT 0,\n    available_for_sale INTEGER DEFAULT 0,\n    release_date TEXT,\n    format_ratio REAL NOT NULL DEFAULT 1,\n    has_toc INTEGER NOT NULL DEFAULT 0,\n    last_issue INTEGER NOT NULL DEFAULT 0,\n    favorite INTEGER NOT NULL DEFAULT 0,\n    wanted_offline INTEGER NOT NULL DEFAULT 0,\n    last_upload TEXT,\n    last_access INTEGER NOT NULL DEFAULT -1,\n    last_fav INTEGER NOT NULL DEFAULT -1,\n    last_dl INTEGER NOT NULL DEFAULT -1,\n    last_seen_page INTEGER DEFAULT 0,\n    last_modified INTEGER NOT NULL,\n    FOREIGN KEY (brand_id) REFERENCES brand(id),\n    FOREIGN KEY (category_id) REFERENCES category(id),\n    FOREIGN KEY (title_id) REFERENCES title(id)\n)", 0)
                    // last_seen_page is new and starts at 0 for every copied issue. OR IGNORE skips
                    // any row that would break the primary key instead of aborting the upgrade.
                    driver.execute(null, "INSERT OR IGNORE INTO issue(id, brand_id, category_id, title_id, title, number, pages, available_for_sale, release_date, format_ratio, has_toc, last_issue, favorite, wanted_offline, last_upload, last_access, last_fav, last_dl, last_seen_page, last_modified)\nSELECT id, brand_id, category_id, title_id, title, number, pages, available_for_sale, release_date, format_ratio, has_toc, last_issue, favorite, wanted_offline, last_upload, last_access, last_fav, last_dl, 0 AS last_seen_page, last_modified FROM issue_old", 0)
                    // The old table is dropped only after the copy, so a failure before COMMIT
                    // leaves the original rows in issue_old inside the rolled-back transaction.
                    driver.execute(null, "DROP TABLE IF EXISTS issue_old", 0)
                    driver.execute(null, "COMMIT", 0)
                    driver.execute(null, "PRAGMA legacy_alter_table = off", 0)
                    driver.execute(null, "PRAGMA foreign_keys=on", 0)
                }
                // Rebuilds issueData with the same columns it had before. The only visible change
                // is that loaded is reset.
                if (oldVersion <= 3L && newVersion > 3L) {
                    driver.execute(null, "PRAGMA foreign_keys=off", 0)
                    driver.execute(null, "BEGIN TRANSACTION", 0)
                    driver.execute(null, "ALTER TABLE issueData RENAME TO issueData_old", 0)
                    // loaded is reset to 0 for every row, so all issue data is treated as not
                    // downloaded after this step.
                    driver.execute(null, "CREATE TABLE issueData(\n    id TEXT NOT NULL PRIMARY KEY,\n    summary TEXT,\n    assets TEXT,\n    loaded INTEGER NOT NULL DEFAULT 0,\n    last_modified INTEGER NOT NULL,\n    FOREIGN KEY (id) REFERENCES issue(id)\n)", 0)
                    // OR IGNORE drops any duplicate id silently, so the new table can hold fewer
                    // rows than the old one.
                    driver.execute(null, "INSERT OR IGNORE INTO issueData(id, summary, assets, loaded, last_modified)\nSELECT id, summary, assets, 0 AS loaded, last_modified FROM issueData_old", 0)
                    driver.execute(null, "DROP TABLE IF EXISTS issueData_old", 0)
                    driver.execute(null, "COMMIT", 0)
                    driver.execute(null, "PRAGMA foreign_keys=on", 0)
                }
                // Creates article_favorite, rebuilds issueData with urlACPM and a cascading
                // reference, and wraps all of it in one transaction.
                if (oldVersion <= 4L && newVersion > 4L) {
                    driver.execute(null, "PRAGMA foreign_keys=off", 0)
                    driver.execute(null, "BEGIN TRANSACTION", 0)
                    // IF NOT EXISTS lets this statement run on a database where the table is already
                    // present.
                    driver.execute(null, "CREATE TABLE IF NOT EXISTS article_favorite(\n    id TEXT NOT NULL,\n    headline TEXT NOT NULL,\n    issue_id TEXT NOT NULL REFERENCES issue(id),\n    last_modified INTEGER NOT NULL,\n    PRIMARY KEY (id, issue_id)\n)", 0)
                    // A second rebuild of issueData. When an upgrade starts at 3 or lower, step 3
                    // has just rebuilt it and this step rebuilds it again.
                    driver.execute(null, "ALTER TABLE issueData RENAME TO issueData_old", 0)
                    // Adds urlACPM, filled with NULL, and makes issueData rows cascade-delete with
                    // their issue. The copy also resets loaded to 0 again.
                    driver.execute(null, "CREATE TABLE issueData(\n    id TEXT NOT NULL PRIMARY KEY,\n    summary TEXT,\n    assets TEXT,\n    loaded INTEGER NOT NULL DEFAULT 0,\n    urlACPM TEXT,\n    last_modified INTEGER NOT NULL,\n    FOREIGN KEY (id) REFERENCES issue(id) ON DELETE CASCADE\n)", 0)
                    // urlACPM is filled with NULL for every existing row, and each row's
                    // last_modified is kept.
                    driver.execute(null, "INSERT OR IGNORE INTO issueData(id, summary, assets, loaded, urlACPM, last_modified)\nSELECT id, summary, assets, 0 AS loaded, NULL, last_modified FROM issueData_old", 0)
                    driver.execute(null, "DROP TABLE IF EXISTS issueData_old", 0)
                    driver.execute(null, "COMMIT", 0)
                    driver.execute(null, "PRAGMA foreign_keys=on", 0)
                }
                // This step has no favorite columns for brand or category. Step 10 adds them with
                // ALTER TABLE.
                if (oldVersion <= 5L && newVersion > 5L) {
                    driver.execute(null, "PRAGMA foreign_keys=off", 0)
                    driver.execute(null, "PRAGMA legacy_alter_table = on", 0)
                    driver.execute(null, "BEGIN TRANSACTION", 0)
                    // legacy_alter_table is on, so references in other tables, such as title's
                    // brandId, are left naming brand and reach the new brand table once it exists.
                    driver.execute(null, "ALTER TABLE brand RENAME TO brand_old", 0)
                    // The brand and category rebuilds run in one transaction, so both succeed or
                    // neither does. position is reset to 0 for every copied row.
                    driver.execute(null, "CREATE TABLE brand(\n    id TEXT NOT NULL PRIMARY KEY,\n    name TEXT,\n    description TEXT,\n    type TEXT,\n    image TEXT,\n    position INTEGER,\n    last_modified INTEGER NOT NULL\n)", 0)
                    driver.execute(null, "INSERT OR IGNORE INTO brand(id, name, description, type, image, position, last_modified)\nSELECT id, name, description, type, image, 0 AS position, last_modified FROM brand_old", 0)
                    // category is renamed inside the same transaction as brand, before either old
                    // table is dropped.
                    driver.execute(null, "ALTER TABLE category RENAME TO category_old", 0)
                    driver.execute(null, "CREATE TABLE category(\n    id TEXT NOT NULL PRIMARY KEY,\n    title TEXT,\n    subtitle TEXT,\n    description TEXT,\n    visible INTEGER DEFAULT 0,\n    image TEXT,\n    color_hex TEXT,\n    position INTEGER,\n    last_modified INTEGER NOT NULL\n)", 0)
                    driver.execute(null, "INSERT OR IGNORE INTO category(id, title, subtitle, description, visible, image, color_hex, position, last_modified)\nSELECT id, title, subtitle, description, visible, image, color_hex, 0 AS position, last_modified FROM category_old", 0)
                    // Both old tables are dropped together only after both copies have run.
                    driver.execute(null, "DROP TABLE IF EXISTS brand_old", 0)
                    driver.execute(null, "DROP TABLE IF EXISTS category_old", 0)
                    driver.execute(null, "COMMIT", 0)
                    driver.execute(null, "PRAGMA legacy_alter_table = off", 0)
                    driver.execute(null, "PRAGMA foreign_keys=on", 0)
                }
                // Rebuilds issue to add is_free. last_seen_page, which step 2 introduced, is
                // copied from the old rows instead of reset.
                if (oldVersion <= 6L && newVersion > 6L) {
                    driver.execute(null, "PRAGMA foreign_keys=off", 0)
                    driver.execute(null, "PRAGMA legacy_alter_table = on", 0)
                    driver.execute(null, "BEGIN TRANSACTION", 0)
                    driver.execute(null, "ALTER TABLE issue RENAME TO issue_old", 0)
                    // Adds is_free, which starts as 0 for every copied issue.
                    driver.execute(null, "CREATE TABLE issue(\n    id TEXT NOT NULL PRIMARY KEY,\n    brand_id TEXT,\n    category_id TEXT,\n    title_id TEXT,\n    title TEXT,\n    number INTEGER NOT NULL DEFAULT 0,\n    pages INTEGER NOT NULL DEFAULT 0,\n    available_for_sale INTEGER DEFAULT 0,\n    release_date TEXT,\n    format_ratio REAL NOT NULL DEFAULT 1,\n    has_toc INTEGER NOT NULL DEFAULT 0,\n    is_free INTEGER NOT NULL DEFAULT 0,\n    last_issue INTEGER NOT NULL DEFAULT 0,\n    favorite INTEGER NOT NULL DEFAULT 0,\n    wanted_offline INTEGER NOT NULL DEFAULT 0,\n    last_upload TEXT,\n    last_access INTEGER NOT NULL DEFAULT -1,\n    last_fav INTEGER NOT NULL DEFAULT -1,\n    last_dl INTEGER NOT NULL DEFAULT -1,\n    last_seen_page INTEGER DEFAULT 0,\n    last_modified INTEGER NOT NULL,\n    FOREIGN KEY (brand_id) REFERENCES brand(id),\n    FOREIGN KEY (category_id) REFERENCES category(id),\n    FOREIGN KEY (title_id) REFERENCES title(id)\n)", 0)
                    driver.execute(null, "INSERT OR IGNORE INTO issue(id, brand_id, category_id, title_id, title, number, pages, available_for_sale, release_date, format_ratio, has_toc, is_free, last_issue, favorite, wanted_offline, last_upload, last_access, last_fav, last_dl, last_seen_page, last_modified)\nSELECT id, brand_id, category_id, title_id, title, number, pages, available_for_sale, release_date, format_ratio, has_toc, 0 AS is_free, last_issue, favorite, wanted_offline, last_upload, last_access, last_fav, last_dl, last_seen_page, last_modified FROM issue_old", 0)
                    driver.execute(null, "DROP TABLE IF EXISTS issue_old", 0)
                    driver.execute(null, "COMMIT", 0)
                    driver.execute(null, "PRAGMA legacy_alter_table = off", 0)
                    driver.execute(null, "PRAGMA foreign_keys=on", 0)
                }
                // Rebuilds issue with the favorite state columns, then reshapes article_favorite
                // in the same transaction.
                if (oldVersion <= 7L && newVersion > 7L) {
                    driver.execute(null, "PRAGMA foreign_keys=off", 0)
                    driver.execute(null, "PRAGMA legacy_alter_table = on", 0)
                    driver.execute(null, "BEGIN TRANSACTION", 0)
                    driver.execute(null, "ALTER TABLE issue RENAME TO issue_old", 0)
                    // Adds favorite_state = 0 and favorite_synced = 1 to every copied issue, matching
                    // the defaults used for fresh rows.
                    driver.execute(null, "CREATE TABLE issue(\n    id TEXT NOT NULL PRIMARY KEY,\n    brand_id TEXT,\n    category_id TEXT,\n    title_id TEXT,\n    title TEXT,\n    number INTEGER NOT NULL DEFAULT 0,\n    pages INTEGER NOT NULL DEFAULT 0,\n    available_for_sale INTEGER DEFAULT 0,\n    release_date TEXT,\n    format_ratio REAL NOT NULL DEFAULT 1,\n    has_toc INTEGER NOT NULL DEFAULT 0,\n    is_free INTEGER NOT NULL DEFAULT 0,\n    last_issue INTEGER NOT NULL DEFAULT 0,\n    favorite INTEGER NOT NULL DEFAULT 0,\n    favorite_state INTEGER NOT NULL DEFAULT 0,\n    favorite_synced INTEGER NOT NULL DEFAULT 1,\n    wanted_offline INTEGER NOT NULL DEFAULT 0,\n    last_upload TEXT,\n    last_access INTEGER NOT NULL DEFAULT -1,\n    last_fav INTEGER NOT NULL DEFAULT -1,\n    last_dl INTEGER NOT NULL DEFAULT -1,\n    last_seen_page INTEGER DEFAULT 0,\n    last_modified INTEGER NOT NULL,\n    FOREIGN KEY (brand_id) REFERENCES brand(id),\n    FOREIGN KEY (category_id) REFERENCES category(id),\n    FOREIGN KEY (title_id) REFERENCES title(id)\n)", 0)
                    driver.execute(null, "INSERT OR IGNORE INTO issue(id, brand_id, category_id, title_id, title, number, pages, available_for_sale, release_date, format_ratio, has_toc, is_free, last_issue, favorite, favorite_state, favorite_synced, wanted_offline, last_upload, last_access, last_fav, last_dl, last_seen_page, last_modified)\nSELECT id, brand_id, category_id, title_id, title, number, pages, available_for_sale, release_date, format_ratio, has_toc, is_free, last_issue, favorite, 0 AS favorite_state, 1 AS favorite_synced, wanted_offline, last_upload, last_access, last_fav, last_dl, last_seen_page, last_modified FROM issue_old", 0)
                    driver.execute(null, "DROP TABLE IF EXISTS issue_old", 0)
                    // article_favorite exists by now because step 4 creates it on any upgrade that
                    // reaches this step from 4 or lower.
                    driver.execute(null, "ALTER TABLE article_favorite RENAME TO article_favorite_old", 0)
                    // The new shape keys rows by (id_issue, id_article). This step is the first to
                    // give article_favorite its own favorite state columns, and step 10 drops the
                    // table entirely.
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
                // Steps 8 and 9 add indexes and columns in place, without rebuilding any table.
                if (oldVersion <= 8L && newVersion > 8L) {
                    // Each version step must leave the indexes that open creates.
                    driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_issue_release_date ON issue(release_date)", 0)
                }
                // Adds lookup indexes and the storeProductId, productId and position columns.
                if (oldVersion <= 9L && newVersion > 9L) {
                    driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_brand_name ON brand(name)", 0)
                    driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_issue_brand_id ON issue(brand_id)", 0)
                    // ADD COLUMN has no IF NOT EXISTS form, so this step cannot run twice on the same
                    // database.
                    driver.execute(null, "ALTER TABLE issue ADD COLUMN storeProductId TEXT", 0)
                    // Existing rows get NULL in the new column. This statement needs issueRights
                    // to already exist in the file being upgraded.
                    driver.execute(null, "ALTER TABLE issueRights ADD COLUMN productId TEXT", 0)
                    // Existing title rows get -1. An upgrade that runs this step also runs step
                    // 10, which drops and recreates title, so these values do not survive.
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
                    // This definition matches the one in create, including the cascade from brand.
                    driver.execute(null, "CREATE TABLE title(\n    id TEXT NOT NULL PRIMARY KEY,\n    name TEXT,\n    last_modified INTEGER NOT NULL,\n    position INTEGER DEFAULT -1,\n    name_no_accent TEXT,\n    brandId TEXT NOT NULL,\n    FOREIGN KEY (brandId) REFERENCES brand(id) ON DELETE CASCADE\n)", 0)
                    // These CREATE TABLE statements have no IF NOT EXISTS, so they need a database
                    // where these tables do not exist yet.
                    driver.execute(null, "CREATE TABLE article(\n    id_issue TEXT NOT NULL REFERENCES issue(id) ON DELETE CASCADE,\n    id_article TEXT NOT NULL,\n    title TEXT,\n    picture_url TEXT,\n    body TEXT DEFAULT NULL,\n    word_count INTEGER DEFAULT 0,\n    caracter_count INTEGER NOT NULL DEFAULT 0,\n    reading_count INTEGER NOT NULL DEFAULT 0,\n    like_count INTEGER NOT NULL DEFAULT 0,\n    favorite INTEGER NOT NULL DEFAULT 0,\n    favorite_state INTEGER NOT NULL DEFAULT 0,\n    favorite_synced INTEGER NOT NULL DEFAULT 1,\n    last_modified INTEGER,\n    last_access INTEGER NOT NULL DEFAULT -1,\n    read_progress REAL NOT NULL DEFAULT 0, -- progress from 0 to 1\n    PRIMARY KEY (id_issue, id_article)\n)", 0)
                    driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_article_last_modified ON article(last_modified)", 0)
                    driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_article_last_access ON article(last_access)", 0)
                    // Same definition as in create, so HomeNewsSelection needs no later step.
                    driver.execute(null, "CREATE TABLE HomeNewsSelection(\n    selection_name TEXT NOT NULL,\n    selection_id TEXT NOT NULL,\n    id_issue TEXT NOT NULL REFERENCES issue(id),\n    id_article TEXT NOT NULL REFERENCES article(id_article),\n    selectionType INTEGER NOT NULL DEFAULT -1,\n    position INTEGER NOT NULL DEFAULT -1,\n    startDate TEXT NOT NULL,\n    endDate TEXT NOT NULL,\n    PRIMARY KEY (id_issue, id_article, selectionType, startDate, endDate)\n)", 0)
                    driver.execute(null, "CREATE INDEX IF NOT EXISTS home_news_selection_idx_selection_id ON HomeNewsSelection(selection_id)", 0)
                    driver.execute(null, "CREATE INDEX IF NOT EXISTS home_news_selection_idx_position ON HomeNewsSelection(position)", 0)
                    // This view embeds the brand and category join inline. Step 13 replaces it with
                    // one built on the BrandInfo view.
                    driver.execute(null, "CREATE VIEW IF NOT EXISTS HeadlinesView\nAS\nSELECT\narticle.id_article,\narticle.id_issue,\nissue.release_date,\narticle.picture_url,\narticle.title,\nword_count,\nreading_count,\nlike_count,\nread_progress,\narticle.favorite,\nbrandInfo.image,\ntitle.id AS titleId,\ntitle.name AS titleName,\nbrandInfo.categoryTitle,\nstartDate,\nendDate,\nselectionType\nFROM article\nJOIN HomeNewsSelection\n    ON HomeNewsSelection.id_article = article.id_article AND HomeNewsSelection.id_issue = article.id_issue\nJOIN issue\n    ON issue.id = article.id_issue\nJOIN title\n    ON issue.title_id = title.id\nLEFT OUTER JOIN\n  (\n  SELECT brand.id, brand.name, category.title AS categoryTitle , brand.image\n       FROM brand\n       LEFT OUTER JOIN asso_brand_category ON asso_brand_category.brand_id = brand.id\n       LEFT OUTER JOIN category ON category.id = asso_brand_category.category_id\n   ) AS brandInfo\n ON brandInfo.id = title.brandId\nORDER BY HomeNewsSelection.position", 0)
                    // SQLite only allows ADD COLUMN with NOT NULL when a non-null default is
                    // given. Existing brands therefore start with favorite 0, state 0 and synced
                    // 1.
                    driver.execute(null, "ALTER TABLE brand ADD COLUMN favorite INTEGER NOT NULL DEFAULT 0", 0)
                    driver.execute(null, "ALTER TABLE brand ADD COLUMN favorite_state INTEGER NOT NULL DEFAULT 0", 0)
                    driver.execute(null, "ALTER TABLE brand ADD COLUMN favorite_synced INTEGER NOT NULL DEFAULT 1", 0)
                    // TopActu here matches create apart from whitespace.
                    driver.execute(null, "CREATE TABLE TopActu(\n  id_issue TEXT NOT NULL REFERENCES issue(id),\n  id_article TEXT NOT NULL REFERENCES article(id_article),\n  id_category TEXT NOT NULL,\n  position INTEGER NOT NULL DEFAULT -1,\n  PRIMARY KEY (id_category, id_issue, id_article)\n)", 0)
                    // The name and shape match the index in open.
                    driver.execute(null, "CREATE INDEX top_actu_idx_position ON TopActu(position)", 0)
                    // Same definition as in create. RecentSearch is new in this step.
                    driver.execute(null, "CREATE TABLE RecentSearch(\n    contentType INTEGER NOT NULL,\n    contentId TEXT NOT NULL,\n    title TEXT,\n    picture_url TEXT,\n    last_access TEXT NOT NULL,\n    PRIMARY KEY (contentType, contentId)\n)", 0)
                    driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_recent_search_last_access ON RecentSearch(last_access)", 0)
                    // Gives category the same favorite triple and defaults as brand above.
                    driver.execute(null, "ALTER TABLE category ADD COLUMN favorite INTEGER NOT NULL DEFAULT 0", 0)
                    driver.execute(null, "ALTER TABLE category ADD COLUMN favorite_state INTEGER NOT NULL DEFAULT 0", 0)
                    driver.execute(null, "ALTER TABLE category ADD COLUMN favorite_synced INTEGER NOT NULL DEFAULT 1", 0)
                    // These four issue columns start as NULL for existing rows. They complete the
                    // issue shape that create builds.
                    driver.execute(null, "ALTER TABLE issue ADD COLUMN availableFormat TEXT", 0)
                    driver.execute(null, "ALTER TABLE issue ADD COLUMN periodicity TEXT", 0)
                    driver.execute(null, "ALTER TABLE issue ADD COLUMN userLastSeenPage INTEGER", 0)
                    driver.execute(null, "ALTER TABLE issue ADD COLUMN cover TEXT", 0)
                }
                // Step 11 only repeats an index creation.
                if (oldVersion <= 11L && newVersion > 11L) {
                    // IF NOT EXISTS makes this a no-op for databases where step 9 already created the
                    // index.
                    driver.execute(null, "CREATE INDEX IF NOT EXISTS idx_title_position ON title(position)", 0)
                }
                // Creates PeriodicitiesOrder and fills it from issue. Step 16 drops the table
                // again, so a full upgrade to 17 keeps none of this data.
                if (oldVersion <= 12L && newVersion > 12L) {
                    // The table is keyed by the periodicity text itself.
                    driver.execute(null, "CREATE TABLE IF NOT EXISTS PeriodicitiesOrder(\n    id TEXT NOT NULL PRIMARY KEY,\n    position INTEGER NOT NULL DEFAULT -1\n)", 0)
                    // Puts each distinct non-null periodicity in the table once, all at position 0.
                    // Step 16 drops the table again.
                    driver.execute(null, "INSERT OR IGNORE INTO PeriodicitiesOrder(id, position)\nSELECT periodicity, 0 FROM issue WHERE periodicity IS NOT NULL GROUP BY periodicity", 0)
                }
                // Switches HeadlinesView to the BrandInfo view, which create also uses.
                if (oldVersion <= 13L && newVersion > 13L) {
                    // The old view is dropped first so that the CREATE ... IF NOT EXISTS below
                    // actually replaces it.
                    driver.execute(null, "DROP VIEW IF EXISTS HeadlinesView", 0)
                    // GROUP BY brand.id gives one row per brand. For a brand with several
                    // categories, SQLite takes the category columns from one of the grouped rows,
                    // with no guaranteed choice.
                    driver.execute(null, "CREATE VIEW IF NOT EXISTS BrandInfo\nAS\nSELECT brand.id,\n       brand.name,\n       brand.image,\n       category.id AS categoryId,\n       category.title AS categoryTitle,\n       category.image AS categoryImage\nFROM brand\nLEFT OUTER JOIN asso_brand_category ON asso_brand_category.brand_id = brand.id\nLEFT OUTER JOIN category ON category.id = asso_brand_category.category_id\nGROUP BY brand.id", 0)
                    // Unlike step 10's view, brand info is joined with an inner JOIN. An article
                    // whose title's brand has no brand row drops out, and a brand with several
                    // categories no longer repeats a headline.
                    driver.execute(null, "CREATE VIEW IF NOT EXISTS HeadlinesView\nAS\nSELECT\narticle.id_article,\narticle.id_issue,\nissue.release_date,\narticle.picture_url,\narticle.title,\nword_count,\nreading_count,\nlike_count,\nread_progress,\narticle.favorite,\nBrandInfo.image,\ntitle.id AS titleId,\ntitle.name AS titleName,\nBrandInfo.categoryTitle,\nstartDate,\nendDate,\nselectionType\nFROM article\nJOIN HomeNewsSelection\n    ON HomeNewsSelection.id_article = article.id_article AND HomeNewsSelection.id_issue = article.id_issue\nJOIN issue\n    ON issue.id = article.id_issue\nJOIN title\n    ON issue.title_id = title.id\nJOIN BrandInfo\n    ON BrandInfo.id = title.brandId\nORDER BY HomeNewsSelection.position", 0)
                }
                // The rows already in article get NULL for urlACPM.
                if (oldVersion <= 14L && newVersion > 14L) {
                    // Adds urlACPM to article but does not update HeadlinesView. Step 15 recreates the
                    // view to include the column.
                    driver.execute(null, "ALTER TABLE article ADD COLUMN urlACPM TEXT DEFAULT NULL", 0)
                }
                // Adds IssueOrder and rebuilds HeadlinesView with urlACPM, the last change needed
                // to match create's view.
                if (oldVersion <= 15L && newVersion > 15L) {
                    // IF NOT EXISTS leaves any IssueOrder table already in the file in place.
                    driver.execute(null, "CREATE TABLE IF NOT EXISTS IssueOrder(\n    id TEXT NOT NULL PRIMARY KEY,\n    position INTEGER NOT NULL DEFAULT -1\n)", 0)
                    // Dropping first is required because SQLite has no statement to change a
                    // view's column list in place.
                    driver.execute(null, "DROP VIEW IF EXISTS HeadlinesView", 0)
                    // There is no IF NOT EXISTS here because the view was just dropped. The result
                    // must match the HeadlinesView created in open.
                    driver.execute(null, "CREATE VIEW HeadlinesView\nAS\nSELECT\narticle.id_article,\narticle.id_issue,\nissue.release_date,\narticle.picture_url,\narticle.title,\narticle.urlACPM,\nword_count,\nreading_count,\nlike_count,\nread_progress,\narticle.favorite,\nBrandInfo.image,\ntitle.id AS titleId,\ntitle.name AS titleName,\nBrandInfo.categoryTitle,\nstartDate,\nendDate,\nselectionType\nFROM article\nJOIN HomeNewsSelection\n    ON HomeNewsSelection.id_article = article.id_article AND HomeNewsSelection.id_issue = article.id_issue\nJOIN issue\n    ON issue.id = article.id_issue\nJOIN title\n    ON issue.title_id = title.id\nJOIN BrandInfo\n    ON BrandInfo.id = title.brandId\nORDER BY HomeNewsSelection.position", 0)
                }
                // The final step. Its guard ends at 16 because version is 17.
                if (oldVersion <= 16L && newVersion > 16L) {
                    // Fresh databases never create this table, so dropping it here brings upgraded
                    // databases in line.
                    driver.execute(null, "DROP TABLE IF EXISTS PeriodicitiesOrder", 0)
                }
            }
            // A downgrade or equal versions reach here without running any statement.
            return QueryResult.Value(Unit)
        }
    }
}
