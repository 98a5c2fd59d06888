/*
 * Binds one event row's twenty column values to a SQLDelight prepared statement when invoked as
 * that statement's binder callback. The constructor captures every value plus the query object
 * whose newsAdapter, cast to CacheHolder, supplies the column adapters. Text columns are bound
 * directly. Duration, start date, end date and tags are first encoded by their adapters.
 */
package unnamed

import app.cash.sqldelight.ColumnAdapter
import java.time.OffsetDateTime
import app.cash.sqldelight.db.SqlPreparedStatement

class EventInsertBinder(
    apiId: String,
    slug: String,
    title: String,
    subtitle: String,
    description: String,
    url: String,
    imageUrl: String,
    thumbnailUrl: String,
    category: String,
    duration: Int?,
    converters: ArticleQueries,
    startDate: OffsetDateTime,
    endDate: OffsetDateTime,
    tags: List<Any?>?,
    level: String,
    location: String,
    organizer: String,
    website: String,
    venue: String,
    contact: String,
    notes: String
) : AbstractLambda(1), Function1<SqlPreparedStatement, Unit> {

    val apiId = apiId
    val slug = slug
    val title = title
    val subtitle = subtitle
    val description = description
    val url = url
    val imageUrl = imageUrl
    val thumbnailUrl = thumbnailUrl
    val category = category
    val duration = duration
    val converters = converters
    val startDate = startDate
    val endDate = endDate
    val tags = tags
    val level = level
    val location = location
    val organizer = organizer
    val website = website
    val venue = venue
    val contact = contact
    val notes = notes

    /**
     * Indices 0 to 19 follow the constructor order with converters skipped, so the parameter order
     * and the SQL placeholder order must change together.
     */
    override fun invoke(p1: SqlPreparedStatement) {
        val sqlStatement = p1
        sqlStatement.bindString(0, this.apiId)
        sqlStatement.bindString(1, this.slug)
        sqlStatement.bindString(2, this.title)
        sqlStatement.bindString(3, this.subtitle)
        sqlStatement.bindString(4, this.description)
        sqlStatement.bindString(5, this.url)
        sqlStatement.bindString(6, this.imageUrl)
        sqlStatement.bindString(7, this.thumbnailUrl)
        sqlStatement.bindString(8, this.category)
        // A null duration binds SQL NULL and the adapter is not called; otherwise the encoded
        // value must be a Number, which is widened, so an encoded Int 90 binds as 90L.
        val duration = this.duration
        sqlStatement.bindLong(
            9,
            if (duration != null) {
                (((this.converters.newsAdapter as CacheHolder).durationAdapter as ColumnAdapter<Any, Any>).encode(duration) as Number).toLong()
            } else {
                null
            }
        )
        // Both dates are non-null parameters, so their adapters always run, and the encoded value
        // is bound as text; a non-String result fails the String? cast.
        sqlStatement.bindString(
            10,
            ((this.converters.newsAdapter as CacheHolder).startDateAdapter as ColumnAdapter<Any, Any>).encode(this.startDate) as String?
        )
        sqlStatement.bindString(
            11,
            ((this.converters.newsAdapter as CacheHolder).endDateAdapter as ColumnAdapter<Any, Any>).encode(this.endDate) as String?
        )
        // Null tags skip the adapter and bind NULL at index 12, the same way a null duration is
        // handled.
        val tags = this.tags
        sqlStatement.bindString(12, if (tags != null) {
                (((this.converters.newsAdapter as CacheHolder).tagsAdapter as ColumnAdapter<Any, Any>).encode(tags) as String?)
            } else {
                null
            }
        )
        sqlStatement.bindString(13, this.level)
        sqlStatement.bindString(14, this.location)
        sqlStatement.bindString(15, this.organizer)
        sqlStatement.bindString(16, this.website)
        sqlStatement.bindString(17, this.venue)
        sqlStatement.bindString(18, this.contact)
        sqlStatement.bindString(19, this.notes)
        return Unit
    }
}
