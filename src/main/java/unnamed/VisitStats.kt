package unnamed

/**
 * The visit counters of the audience tracker (the former cookie): visitor id, visits today and in
 * all, dates of the last and first visit (milliseconds as text) and the visit source.
 */
data class VisitStats(
    var id: String,
    var visitsToday: Int,
    var visitCount: Int,
    var lastVisit: String,
    var firstVisit: String,
    var source: String
)
