package unnamed

import app.cash.sqldelight.ColumnAdapter
import java.time.LocalDate

/** Stores a LocalDate in a TEXT column as its ISO-8601 form (2024-03-01). */
class LocalDateColumnAdapter() : ColumnAdapter<LocalDate, String> {

    // Every caller passes variant 0; the variant does not change the encoding.
    @Suppress("UNUSED_PARAMETER")
    constructor(variant: Int) : this()

    override fun decode(databaseValue: String): LocalDate = LocalDate.parse(databaseValue)

    override fun encode(value: LocalDate): String = value.toString()
}
