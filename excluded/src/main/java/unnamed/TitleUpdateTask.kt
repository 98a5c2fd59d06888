/*
 * Writes one title row inside a SQLDelight transaction, or binds the values for its insert, with
 * kind choosing the role. The kind-1 task runs three statements in order. First it updates name,
 * position and name_no_accent where the stored position differs. Next it fills name and
 * name_no_accent only where name is still null. Last it runs INSERT OR IGNORE, passing a kind-0
 * copy of itself to bind the insert's five parameters. position goes through the title adapters'
 * positionAdapter before being bound as a long.
 */
package unnamed

import app.cash.sqldelight.TransactionWithoutReturn
import app.cash.sqldelight.db.SqlPreparedStatement

class TitleUpdateTask : AbstractLambda, Function1<Any?, Any?> {
    @JvmField val dependencies: ContentDatabase
    /**
     * 0 when built by the binder constructor, 1 when built by the transaction constructor.
     */
    @JvmField val kind: Int
    @JvmField val position: Int?
    @JvmField val titleId: String
    @JvmField val titleName: String
    @JvmField val nameNoAccent: String
    @JvmField val brandId: String

    constructor(dependencies: ContentDatabase, position: Int?, titleId: String, titleName: String, nameNoAccent: String, brandId: String) : super(1) {
        this.kind = 1
        this.dependencies = dependencies
        this.position = position
        this.titleId = titleId
        this.titleName = titleName
        this.nameNoAccent = nameNoAccent
        this.brandId = brandId
    }

    constructor(titleId: String, titleName: String, position: Int?, nameNoAccent: String, brandId: String, dependencies: ContentDatabase) : super(1) {
        this.kind = 0
        this.titleId = titleId
        this.titleName = titleName
        this.position = position
        this.nameNoAccent = nameNoAccent
        this.brandId = brandId
        this.dependencies = dependencies
    }

    override fun invoke(p0: Any?): Any? {
        val variant = this.kind
        val nameNoAccent = this.nameNoAccent
        val titleName = this.titleName
        val titleId = this.titleId
        val position = this.position
        val dependencies = this.dependencies
        when(variant) {
            // Binds id, name, position, name_no_accent and brandId in the insert's column order;
            // last_modified is a literal in the SQL.
            0 -> {
                (p0 as SqlPreparedStatement).apply{
                    bindString(0, titleId)
                    bindString(1, titleName)
                    // A null position binds SQL NULL; otherwise the encoded value must be a
                    // Number.
                    bindLong(2, position?.let { ((((dependencies.adapters as TitleAdapter).positionAdapter as ValueAdapter).encode(it)) as Number).toLong() })
                    bindString(3, nameNoAccent)
                    bindString(4, brandId)
                }
                return Unit
            }
            else -> {
                p0 as TransactionWithoutReturn
                val driver = dependencies.driver
                // Under != a NULL operand never compares true, so a null position switches the
                // test to IS NOT. With null bound, only rows whose position is not null match.
                val sql = ("\n          |UPDATE title\n          |    SET name = ?, position =?, name_no_accent = ?\n          |    WHERE id = ? AND position " + (if (position == null) "IS NOT" else "!=") + " ?\n          ").trimMargin()
                val binder = StatementBinder(this.position, this.titleId, this.titleName, this.nameNoAccent, this.dependencies, 2)
                (driver as SqliteDatabaseDriver).execute(null, sql, binder)
                val identifier: Int? = -1657365911
                val renameParams = IssueRightParams(titleId, titleName, nameNoAccent, 2)
                val sqliteDriver = dependencies.driver as SqliteDatabaseDriver
                sqliteDriver.execute(
                    identifier,
                    "UPDATE title\n    SET name = ?, name_no_accent = ?\n    WHERE id = ? AND name IS NULL",
                    renameParams
                )
                // When the insert hits a constraint conflict it is skipped and nothing else
                // changes; otherwise a new row starts with last_modified 0.
                sqliteDriver.execute(-1657365910, "INSERT OR IGNORE INTO title(id, name, last_modified, position, name_no_accent, brandId) VALUES(?, ?, 0, ?, ?, ?)", TitleUpdateTask(titleId, titleName, position, nameNoAccent, brandId, dependencies))
                return Unit
            }
        }
    }
}
