package unnamed

import app.cash.sqldelight.db.AfterVersion
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.exoplayer2.metadata.MetadataDecoder

import com.google.android.exoplayer2.metadata.emsg.EventMessageDecoder

import com.facebook.appevents.codeless.internal.EventBinding

import com.facebook.FacebookSdk

import android.os.Bundle
import android.view.View
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale
import java.util.regex.Pattern
import org.json.JSONObject
import app.cash.sqldelight.db.QueryResult.Value as ConstantValue
import app.cash.sqldelight.db.SqlDriver as DatabaseDriver
import com.google.android.exoplayer2.metadata.id3.Id3Decoder
import com.google.android.exoplayer2.metadata.icy.IcyDecoder

class SchemaHelper : DatabaseSchema, VersionedLoader, FlagSupplierBase, ParameterNormalizer, ErrorReporter, AdSignalsLogger, DecoderProvider, FormatSupport {

	override val version = 4L
	/**
	 * The create steps run in order: tables, then indexes, then one seed row. The seed is the
	 * "Home" category with apiId "0" at position 0, so a fresh database always has one root entry.
	 */
	override fun open(driver: DatabaseDriver): ConstantValue<Unit> = DriverUtils.execute(
		driver,
		null,
		"CREATE TABLE Category (\n    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n    apiId TEXT NOT NULL UNIQUE,\n    slug TEXT,\n    title TEXT,\n    position INTEGER NOT NULL DEFAULT 0,\n    isRoot INTEGER NOT NULL DEFAULT 0,\n    displayType TEXT NOT NULL DEFAULT 'DEFAULT'\n    )"
	).let {
		DriverUtils.execute(
			driver,
			null,
			"CREATE TABLE News (\n    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n    apiId TEXT NOT NULL UNIQUE,\n    title TEXT,\n    header TEXT,\n    category TEXT,\n    source TEXT,\n    webUrl TEXT,\n    body TEXT,\n    publicationDate TEXT NOT NULL,\n    modificationDate TEXT NOT NULL,\n    readingTime INTEGER,\n    authors TEXT,\n    picUrl TEXT,\n    picUrlTemplate TEXT,\n    credit TEXT,\n    slideshowUrl TEXT,\n    mainTagName TEXT,\n    mainTagSlug TEXT,\n    saved INTEGER NOT NULL DEFAULT 0,\n    userSaved INTEGER,\n    bodyJs TEXT,\n    publicId TEXT,\n    format TEXT,\n    isPremium INTEGER NOT NULL DEFAULT 0\n)"
		).let {
			DriverUtils.execute(
				driver,
				null,
				"CREATE TABLE NewsToTag (\n    newsId TEXT NOT NULL,\n    tagSlug TEXT NOT NULL,\n    position INTEGER NOT NULL DEFAULT -1,\n    cursor TEXT,\n    FOREIGN KEY (newsId) REFERENCES News(apiId) ON DELETE CASCADE,\n    FOREIGN KEY (tagSlug) REFERENCES Tag(slug) ON DELETE CASCADE,\n    PRIMARY KEY(newsId, tagSlug)\n)"
			).let {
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
						DriverUtils.execute(
							driver,
							null,
							"CREATE TABLE Video (\n    newsId TEXT NOT NULL,\n    providerId TEXT NOT NULL,\n    provider TEXT NOT NULL,\n    title TEXT,\n    caption TEXT,\n    hash INTEGER NOT NULL DEFAULT 0,\n    FOREIGN KEY (newsId) REFERENCES News(apiId),\n    PRIMARY KEY(newsId, provider, providerId)\n)"
						).let {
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
																			ConstantValue(Unit)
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
	override fun query(driver: DatabaseDriver, oldVersion: Long, newVersion: Long, callbacks: Array<AfterVersion>): ConstantValue<Unit> {
		val list = ArrayList<AfterVersion>()
		if (callbacks.isNotEmpty()) {
			val first = callbacks[0]
			throw null!!
		}
		val iterator = CollectionUtils.sortedWith(list, CallbackComparator(23)).iterator()
		if (iterator.hasNext()) {
			CallbackChecks.verify(iterator.next())
			throw null!!
		}
		// An equal or downgraded version changes nothing.
		if(oldVersion >= newVersion) {
			return ConstantValue(Unit)
		}

		// These columns and indexes must match the ones open creates, so a migrated database and a
		// fresh one end up alike.
		if (oldVersion <= 1L && newVersion > 1L) {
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

		if (oldVersion <= 2L && newVersion > 2L)
			DriverUtils.execute(driver, null, "ALTER TABLE Category ADD COLUMN displayType TEXT NOT NULL DEFAULT 'DEFAULT'")

		if (oldVersion <= 3L && newVersion > 3L) {
			DriverUtils.execute(driver, null, "CREATE TABLE NewsV2 (\n    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n    apiId TEXT NOT NULL UNIQUE,\n    title TEXT,\n    header TEXT,\n    category TEXT,\n    source TEXT,\n    webUrl TEXT,\n    body TEXT,\n    publicationDate TEXT NOT NULL,\n    modificationDate TEXT NOT NULL,\n    readingTime INTEGER,\n    authors TEXT,\n    picUrl TEXT,\n    picUrlTemplate TEXT,\n    credit TEXT,\n    slideshowUrl TEXT,\n    mainTagName TEXT,\n    mainTagSlug TEXT,\n    saved INTEGER NOT NULL DEFAULT 0,\n    userSaved INTEGER,\n    bodyJs TEXT,\n    publicId TEXT,\n    format TEXT,\n    isPremium INTEGER NOT NULL DEFAULT 0\n)")
			// The old bodySize column is copied into readingTime. A NULL isPremium becomes 0 to
			// satisfy the new NOT NULL column.
			DriverUtils.execute(driver, null, "INSERT INTO NewsV2(id, apiId, title, header, category, source, webUrl, body, publicationDate, modificationDate, readingTime, authors, picUrl, picUrlTemplate, credit, slideshowUrl, mainTagName, mainTagSlug, saved, userSaved, bodyJs, publicId, format, isPremium)\nSELECT id, apiId, title, header, category, source, webUrl, body, publicationDate, modificationDate, bodySize, authors, picUrl, picUrlTemplate, credit, slideshowUrl, mainTagName, mainTagSlug, saved, userSaved, bodyJs, publicId, format, IFNULL(isPremium,0) FROM News")
			DriverUtils.execute(driver, null, "PRAGMA foreign_keys=off")
			DriverUtils.execute(driver, null, "BEGIN TRANSACTION")
			DriverUtils.execute(driver, null, "DROP TABLE News")
			DriverUtils.execute(driver, null, "ALTER TABLE NewsV2 RENAME TO News")
			DriverUtils.execute(driver, null, "COMMIT")
			DriverUtils.execute(driver, null, "PRAGMA foreign_keys=on")
			// Dropping the old table removed its indexes, so they are created again on the renamed
			// table.
			DriverUtils.execute(driver, null, "CREATE INDEX IF NOT EXISTS idx_news_apiId ON News(apiId)")
			DriverUtils.execute(driver, null, "CREATE INDEX IF NOT EXISTS idx_news_publicId ON News(publicId)")
			DriverUtils.execute(driver, null, "CREATE INDEX IF NOT EXISTS idx_news_publicationDate ON News(publicationDate)")
			DriverUtils.execute(driver, null, "CREATE INDEX IF NOT EXISTS idx_news_save_state ON News(saved, userSaved)")
		}
		return ConstantValue(Unit)
	}

	/**
	 * This list must stay in step with the mime types handled in createDecoder. Any other type
	 * makes createDecoder throw.
	 */
	override fun isSupportedFormat(format: FormatInfo): Boolean {
		val mimeType = format.mimeType
		return mimeType == "application/id3" || mimeType == "application/x-emsg" || mimeType == "application/x-scte35" || mimeType == "application/x-icy"
	}

	override fun createDecoder(format: FormatInfo): MetadataDecoder {
		val mimeType = format.mimeType
		return when (mimeType) {
			"application/id3" -> Id3Decoder(null)
			"application/x-emsg" -> EventMessageDecoder()
			"application/x-scte35" -> IssueStore2(9)
			"application/x-icy" -> IcyDecoder()
			else -> {
				throw IllegalArgumentException("Attempted to create decoder for unsupported format")
			}
		}
	}

	override fun logAdRequestSignals(o: Any?): Any? {
		val obj = o as JSONObject
		DebugLog.info("Ad request signals:")
		DebugLog.info(obj.toString(2))
		return obj
	}

	/**
	 * Any failure goes to CrashShieldHandler instead of propagating to the caller.
	 */
	override fun normalizeParameters(bundle: Bundle) {
		if (CrashShieldHandler.isObjectCrashing(this)) return

		try {
			var numericValue: Double
			val valueToSum = bundle.getString("_valueToSum")
			if (valueToSum != null) {
				numericValue = 0.0
				// Flag 8 is Pattern.MULTILINE. The pattern takes the first number-like run, for
				// example "1,234.50" out of "Total 1,234.50 EUR", with separators left for the
				// locale to interpret.
				val matcher = Pattern.compile("[-+]*\\d+([.,]\\d+)*([.,]\\d+)?", 8).matcher(valueToSum)
				if (matcher.find()) {
					val matchedValue = matcher.group(0)
					var locale: Locale? = null
					try {
						// A missing context or configuration falls back to the default locale
						// below.
						locale = FacebookSdk.getApplicationContext().resources.configuration.locale
					} catch (e1: Exception) {
					}

					try {
						if (locale == null) locale = Locale.getDefault()
						// Under a locale with comma decimals, "1,234.50" parses differently than
						// under a dot-decimal locale. Unparseable text leaves 0.0.
						numericValue = NumberFormat.getNumberInstance(locale).parse(matchedValue).toDouble()
					} catch (e1: ParseException) {
					}
				}
				// _valueToSum is replaced by a double even when no number was found, and is then
				// 0.0.
				bundle.putDouble("_valueToSum", numericValue)
			}
			// This flag is set on every bundle that gets past the guard, with or without
			// _valueToSum.
			bundle.putString("_is_fb_codeless", "1")
		} catch (th: Throwable) {
			CrashShieldHandler.handleThrowable(th, this)
		}
	}

	override fun getFlagValue(): Long {
		FlagValues.flags
		FlagSource.supplier.get() as FlagProvider
		return FlagProvider.current.get() as Long
	}

	override fun reportError(o: Any?) {
        (o as ErrorSink).report(ErrorFactory.create(11, null, null))
	}

	companion object {

		@JvmStatic
		suspend fun runAllHandlers(list: List<suspend () -> Unit>, runner: BlockRunner) {
			val collected: MutableList<suspend () -> Unit> = mutableListOf<suspend () -> Unit>()
			runner.execute(ListCopyBlock(list, collected, null))
			val cell = StateCell<Throwable>()
			// every handler runs; later failures are attached to the first one
			for (handler in collected) {
				try {
					handler()
				} catch (e1: Throwable) {
					val first = cell.error
					if (first == null) cell.error = e1
					else first.addSuppressed(e1)
				}
			}
			cell.error?.let { throw it }
		}

		@JvmStatic
		fun logCodelessEvent(mapping: EventBinding, rootView: View, hostView: View) {
			if (CrashShieldHandler.isObjectCrashing(SchemaHelper::class.java)) return
			try {
				val eventName = mapping.eventName
				val bundle = Unit2.buildParameters(mapping, rootView, hostView)
				// Uses the shared parameterNormalizer instance. The event is then posted to the
				// executor, not sent on the calling thread.
				parameterNormalizer.normalizeParameters(bundle)
				FacebookSdk.getExecutor().execute(DelayedIntentTask(3, eventName, bundle))
			} catch (th: Throwable) {
				CrashShieldHandler.handleThrowable(th, SchemaHelper::class.java)
			}
		}

		/**
		 * Every role below is a separate SchemaHelper, one per interface it serves.
		 */
		@JvmField val parameterNormalizer = SchemaHelper()
		@JvmField val schema = SchemaHelper()
		@JvmField val adSignalsLogger = SchemaHelper()
		@JvmField val flagSupplier = SchemaHelper()
		@JvmField val errorReporter = SchemaHelper()
		@JvmField val decoderFactory = SchemaHelper()
		@JvmField val formatSupport = SchemaHelper()

	}
}
