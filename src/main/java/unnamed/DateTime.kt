package unnamed

import java.time.Instant
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException

/** The GraphQL DateTime scalar: the ISO-8601 text the API sends, and the instant it denotes (null if unreadable). */
data class DateTime(val value: String) {
    val instant: Instant?
        get() = try {
            OffsetDateTime.parse(value).toInstant()
        } catch (e: DateTimeParseException) {
            null
        }
}
