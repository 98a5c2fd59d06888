/*
 * Holds the fields of one tracking event. eventTime starts null and is the only field that can
 * change.
 */
package unnamed

class TrackingEvent(
    val account: String,
    val siteId: Int,
    val cookie: VisitStats,
    val page: String,
    val frame: String,
    val counterSpecial: String,
    val counterExtranet: String,
    val roi: String,
    val profil: String,
    val paraCompte: String,
    val time: String,
    val level: Int,
    val count: Int
) {
    var eventTime: Long? = null
}
