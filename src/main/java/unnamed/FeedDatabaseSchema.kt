/*
 * Builds and upgrades the SQLite schema of the feed database through a SqlDriver. create issues
 * one statement at a time, each nested in the previous call's let, so the statements run strictly
 * in sequence and a throwing statement stops the rest. migrate walks fixed steps for versions 1, 2
 * and 3 and runs the caller's AfterVersion callbacks between them, through one sorted pending list
 * that runCallbacks drains from the front. The CREATE statements already hold every column and
 * index the ALTER steps add, so a fresh database and one migrated from version 1 reach the same
 * tables.
 */
package unnamed

import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

/** Schema of "feed.db" (Category, News, NewsToTag, Section, Tag, Video), version 4. */
object FeedDatabaseSchema : SqlSchema<QueryResult.Value<Unit>> {

	/**
	 * create builds the tables at this version directly, and migrate's last step, the News
	 * rebuild, leads from 3 to it.
	 */
	override val version: Long = 4L
	/**
	 * The create steps run in order: tables, then indexes, then one seed row. The seed is the
	 * "Home" category with apiId "0" at position 0, so a fresh database always has one root entry.
	 */
	override fun create(driver: SqlDriver): QueryResult.Value<Unit> = DriverUtils.execute(
		driver,
		null,
		"CREATE TABLE Category (\n    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n    apiId TEXT NOT NULL UNIQUE,\n    slug TEXT,\n    title TEXT,\n    position INTEGER NOT NULL DEFAULT 0,\n    isRoot INTEGER NOT NULL DEFAULT 0,\n    displayType TEXT NOT NULL DEFAULT 'DEFAULT'\n    )"
	).let {
		// publicationDate and modificationDate are NOT NULL TEXT with no default, so every insert
		// must supply both. apiId is UNIQUE, which SQLite needs for the foreign keys of NewsToTag,
		// Section and Video that point at it.
		DriverUtils.execute(
			driver,
			null,
			"CREATE TABLE News (\n    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n    apiId TEXT NOT NULL UNIQUE,\n    title TEXT,\n    header TEXT,\n    category TEXT,\n    source TEXT,\n    webUrl TEXT,\n    body TEXT,\n    publicationDate TEXT NOT NULL,\n    modificationDate TEXT NOT NULL,\n    readingTime INTEGER,\n    authors TEXT,\n    picUrl TEXT,\n    picUrlTemplate TEXT,\n    credit TEXT,\n    slideshowUrl TEXT,\n    mainTagName TEXT,\n    mainTagSlug TEXT,\n    saved INTEGER NOT NULL DEFAULT 0,\n    userSaved INTEGER,\n    bodyJs TEXT,\n    publicId TEXT,\n    format TEXT,\n    isPremium INTEGER NOT NULL DEFAULT 0\n)"
		).let {
			// Links News to Tag through text keys (News.apiId and Tag.slug) rather than row ids.
			// The composite key lets a news item carry each tag once, and with foreign keys on,
			// deleting either parent removes the link.
			DriverUtils.execute(
				driver,
				null,
				"CREATE TABLE NewsToTag (\n    newsId TEXT NOT NULL,\n    tagSlug TEXT NOT NULL,\n    position INTEGER NOT NULL DEFAULT -1,\n    cursor TEXT,\n    FOREIGN KEY (newsId) REFERENCES News(apiId) ON DELETE CASCADE,\n    FOREIGN KEY (tagSlug) REFERENCES Tag(slug) ON DELETE CASCADE,\n    PRIMARY KEY(newsId, tagSlug)\n)"
			).let {
				// The key includes type, so one news item can sit in a category several times,
				// once per type. position and type fall back to -1 when an insert leaves them out.
				DriverUtils.execute(
					driver,
					null,
					"CREATE TABLE Section (\ncategoryId TEXT NOT NULL,\nnewsId TEXT NOT NULL,\ntype INTEGER NOT NULL DEFAULT -1,\nposition INTEGER NOT NULL DEFAULT -1,\ncursor TEXT,\nFOREIGN KEY (categoryId) REFERENCES Category(apiId) ON DELETE CASCADE,\nFOREIGN KEY (newsId) REFERENCES News(apiId) ON DELETE CASCADE,\nPRIMARY KEY(categoryId, newsId, type)\n)"
				).let {
					DriverUtils.execute(
						driver,
						null,
						"CREATE TABLE Tag (\n    id TEXT NOT NULL PRIMARY KEY,\n    name TEXT NOT NULL,\n    slug TEXT NOT NULL UNIQUE\n)"
					).let {
						// Unlike NewsToTag and Section, this foreign key has no ON DELETE action,
						// so while foreign keys are enforced a News row must lose its Video rows
						// before it can be deleted.
						DriverUtils.execute(
							driver,
							null,
							"CREATE TABLE Video (\n    newsId TEXT NOT NULL,\n    providerId TEXT NOT NULL,\n    provider TEXT NOT NULL,\n    title TEXT,\n    caption TEXT,\n    hash INTEGER NOT NULL DEFAULT 0,\n    FOREIGN KEY (newsId) REFERENCES News(apiId),\n    PRIMARY KEY(newsId, provider, providerId)\n)"
						).let {
							// IF NOT EXISTS makes each index statement a no-op when the index is
							// already present; migrate issues several of the same names.
							DriverUtils.execute(
								driver,
								null,
								"CREATE INDEX IF NOT EXISTS idx_category_apiId ON Category(apiId)"
							).let {
								DriverUtils.execute(
									driver,
									null,
									"CREATE INDEX IF NOT EXISTS idx_category_position ON Category(position)"
								).let {
									DriverUtils.execute(
										driver,
										null,
										"CREATE INDEX IF NOT EXISTS idx_news_apiId ON News(apiId)"
									).let {
										DriverUtils.execute(
											driver,
											null,
											"CREATE INDEX IF NOT EXISTS idx_news_publicId ON News(publicId)"
										).let {
											DriverUtils.execute(
												driver,
												null,
												"CREATE INDEX IF NOT EXISTS idx_news_publicationDate ON News(publicationDate)"
											).let {
												DriverUtils.execute(
													driver,
													null,
													"CREATE INDEX IF NOT EXISTS idx_news_save_state ON News(saved, userSaved)"
												).let {
													DriverUtils.execute(
														driver,
														null,
														"CREATE INDEX IF NOT EXISTS idx_news_to_tag_position ON NewsToTag(position)"
													).let {
														DriverUtils.execute(
															driver,
															null,
															"CREATE INDEX IF NOT EXISTS idx_news_to_tag_cursor ON NewsToTag(cursor)"
														).let {
															DriverUtils.execute(
																driver,
																null,
																"CREATE INDEX IF NOT EXISTS idx_section_position ON Section(position)"
															).let {
																DriverUtils.execute(
																	driver,
																	null,
																	"CREATE INDEX IF NOT EXISTS idx_section_cursor ON Section(cursor)"
																).let {
																	DriverUtils.execute(
																		driver,
																		null,
																		"CREATE INDEX IF NOT EXISTS idx_tag_slug ON Tag(slug)"
																	).let {
																		// Category rows stay unique by apiId, so this insert
																		// runs only on a fresh schema.
																		DriverUtils.execute(
																			driver,
																			null,
																			"INSERT INTO Category(apiId, slug, title, position, displayType) VALUES(\"0\", NULL, \"Home\", 0, 'DEFAULT')"
																		).let {
																			// The let results are never read; this is the single
																			// value create returns once every statement has run.
																			QueryResult.Value(Unit)
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
	/**
	 * Each step runs when the range (oldVersion, newVersion] crosses its threshold. From 1 to 4,
	 * all three steps run in order. From 3 to 4, only the News rebuild runs.
	 */
	override fun migrate(driver: SqlDriver, oldVersion: Long, newVersion: Long, vararg callbacks: AfterVersion): QueryResult.Value<Unit> {
		val list = ArrayList<AfterVersion>()
		if (callbacks.isNotEmpty()) {
			// Only callbacks whose afterVersion lies in [oldVersion, newVersion) are kept. For
			// example, from 1 to 4 a callback at 3 stays and one at 4 is dropped.
			list.addAll(callbacks.filter { it.afterVersion in oldVersion until newVersion })
		}
		// Sorting lets runCallbacks stop at the first callback that is not yet due, since it only
		// ever looks at the head of the list.
		val pending = list.sortedBy { it.afterVersion }.toMutableList()
		if (pending.isNotEmpty()) {
			// Runs callbacks set at version 0 or below before any step; they can only be present
			// when oldVersion is 0 or less.
			runCallbacks(driver, pending, 1L)
		}
		// An equal or downgraded version changes nothing.
		if(oldVersion >= newVersion) {
			return QueryResult.Value(Unit)
		}

		// These columns and indexes must match the ones open creates, so a migrated database and a
		// fresh one end up alike.
		if (oldVersion <= 1L && newVersion > 1L) {
			// Step from 1 to 2. SQLite requires a non-null default when ALTER TABLE adds a NOT
			// NULL column, so isRoot and isPremium declare DEFAULT 0 and existing rows take 0.
			DriverUtils.execute(driver, null, "ALTER TABLE Category ADD COLUMN isRoot INTEGER NOT NULL DEFAULT 0")
			DriverUtils.execute(driver, null, "ALTER TABLE News ADD COLUMN bodyJs TEXT")
			DriverUtils.execute(driver, null, "ALTER TABLE News ADD COLUMN publicId TEXT")
			DriverUtils.execute(driver, null, "ALTER TABLE News ADD COLUMN format TEXT")
			DriverUtils.execute(driver, null, "ALTER TABLE News ADD COLUMN isPremium INTEGER NOT NULL DEFAULT 0")
			DriverUtils.execute(driver, null, "CREATE INDEX IF NOT EXISTS idx_news_publicId ON News(publicId)")
			DriverUtils.execute(driver, null, "ALTER TABLE Section ADD COLUMN cursor TEXT")
			DriverUtils.execute(driver, null, "CREATE INDEX IF NOT EXISTS idx_section_cursor ON Section(cursor)")
			DriverUtils.execute(driver, null, "ALTER TABLE NewsToTag ADD COLUMN cursor TEXT")
			DriverUtils.execute(driver, null, "CREATE INDEX IF NOT EXISTS idx_news_to_tag_cursor ON NewsToTag(cursor)")
		}

		// Callbacks at afterVersion 1 run here, after the version 1 ALTERs and before displayType
		// is added.
		runCallbacks(driver, pending, 2L)
		// Step from 2 to 3; existing rows take 'DEFAULT', the value create also gives the Home
		// row. From 2 to 4, this step and the News rebuild run, and the version 1 step is skipped
		// because oldVersion <= 1 fails.
		if (oldVersion <= 2L && newVersion > 2L)
			DriverUtils.execute(driver, null, "ALTER TABLE Category ADD COLUMN displayType TEXT NOT NULL DEFAULT 'DEFAULT'")

		// Callbacks at afterVersion 2 run here, between the displayType column and the News
		// rebuild.
		runCallbacks(driver, pending, 3L)
		if (oldVersion <= 3L && newVersion > 3L) {
			// Step from 3 to 4: every row is copied into NewsV2 and the table is swapped in under
			// the old name. ids and apiIds carry over, so child rows in NewsToTag, Section and
			// Video still match.
			DriverUtils.execute(driver, null, "CREATE TABLE NewsV2 (\n    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n    apiId TEXT NOT NULL UNIQUE,\n    title TEXT,\n    header TEXT,\n    category TEXT,\n    source TEXT,\n    webUrl TEXT,\n    body TEXT,\n    publicationDate TEXT NOT NULL,\n    modificationDate TEXT NOT NULL,\n    readingTime INTEGER,\n    authors TEXT,\n    picUrl TEXT,\n    picUrlTemplate TEXT,\n    credit TEXT,\n    slideshowUrl TEXT,\n    mainTagName TEXT,\n    mainTagSlug TEXT,\n    saved INTEGER NOT NULL DEFAULT 0,\n    userSaved INTEGER,\n    bodyJs TEXT,\n    publicId TEXT,\n    format TEXT,\n    isPremium INTEGER NOT NULL DEFAULT 0\n)")
			// The old bodySize column is copied into readingTime. A NULL isPremium becomes 0 to
			// satisfy the new NOT NULL column.
			DriverUtils.execute(driver, null, "INSERT INTO NewsV2(id, apiId, title, header, category, source, webUrl, body, publicationDate, modificationDate, readingTime, authors, picUrl, picUrlTemplate, credit, slideshowUrl, mainTagName, mainTagSlug, saved, userSaved, bodyJs, publicId, format, isPremium)\nSELECT id, apiId, title, header, category, source, webUrl, body, publicationDate, modificationDate, bodySize, authors, picUrl, picUrlTemplate, credit, slideshowUrl, mainTagName, mainTagSlug, saved, userSaved, bodyJs, publicId, format, IFNULL(isPremium,0) FROM News")
			DriverUtils.execute(driver, null, "PRAGMA foreign_keys=off")
			DriverUtils.execute(driver, null, "BEGIN TRANSACTION")
			DriverUtils.execute(driver, null, "DROP TABLE News")
			// After the rename, the child tables' references to News(apiId) resolve by table name
			// to the rebuilt table.
			DriverUtils.execute(driver, null, "ALTER TABLE NewsV2 RENAME TO News")
			DriverUtils.execute(driver, null, "COMMIT")
			// Turned back on only after COMMIT, for the same reason it was turned off before
			// BEGIN.
			DriverUtils.execute(driver, null, "PRAGMA foreign_keys=on")
			// Dropping the old table removed its indexes, so they are created again on the renamed
			// table.
			DriverUtils.execute(driver, null, "CREATE INDEX IF NOT EXISTS idx_news_apiId ON News(apiId)")
			DriverUtils.execute(driver, null, "CREATE INDEX IF NOT EXISTS idx_news_publicId ON News(publicId)")
			DriverUtils.execute(driver, null, "CREATE INDEX IF NOT EXISTS idx_news_publicationDate ON News(publicationDate)")
			DriverUtils.execute(driver, null, "CREATE INDEX IF NOT EXISTS idx_news_save_state ON News(saved, userSaved)")
		}
		// Runs the callbacks still pending, those at afterVersion 3 or above that are below
		// newVersion, once every step is done.
		runCallbacks(driver, pending, newVersion)
		return QueryResult.Value(Unit)
	}

	/**
	 * Drains pending from the front while the head's afterVersion is below upTo. Each callback is
	 * removed before it runs, so a later call never repeats it. For example, pending [1, 3] with
	 * upTo 2 runs the callback at 1 and leaves [3].
	 */
	private fun runCallbacks(driver: SqlDriver, pending: MutableList<AfterVersion>, upTo: Long) {
		while (pending.isNotEmpty() && pending[0].afterVersion < upTo) {
			pending.removeAt(0).block(driver)
		}
	}
}
