package unnamed

import app.cash.sqldelight.ColumnAdapter

/** Stores a list of strings (an issue's available formats) in one TEXT column, comma-separated. */
object StringListColumnAdapter : ColumnAdapter<List<String>, String> {
    override fun decode(databaseValue: String): List<String> =
        if (databaseValue.isEmpty()) emptyList() else databaseValue.split(",")

    override fun encode(value: List<String>): String = value.joinToString(",")
}
