/*
 * Two function values with identical bodies, companion and secondary, map sixteen positional
 * fields onto an IssueData, reordering them and passing null for the three slots after id.
 */
package unnamed

import java.time.LocalDate

/**
 * The percent truncates toward zero: done 1.0 of total 3 gives 33.33 and then 33. With total 0, a
 * positive done gives Infinity and toInt yields Int.MAX_VALUE, while done 0 gives NaN and becomes
 * 0.
 */
val companion: (
    String, String?, LocalDate?, Float, Boolean, String?, String?, String?, String?,
    Int, Boolean, Boolean, Int, Double, Long, Long
) -> IssueData = { id, title, date, rating, isEnabled, subtitle, description, imageUrl, link,
                   position, isFavorite, isRead, total, done, startTime, endTime ->
    IssueData(
        id,
        null,
        null,
        null,
        date,
        title,
        rating,
        isEnabled,
        subtitle,
        description,
        // share of done over total, in percent
        (100 * done / total).toInt(),
        isFavorite,
        isRead,
        startTime,
        endTime,
        imageUrl,
        link,
        position
    )
}

val secondary: (
    String, String?, LocalDate?, Float, Boolean, String?, String?, String?, String?,
    Int, Boolean, Boolean, Int, Double, Long, Long
) -> IssueData = { id, title, date, rating, isEnabled, subtitle, description, imageUrl, link,
                   position, isFavorite, isRead, total, done, startTime, endTime ->
    IssueData(
        id,
        null,
        null,
        null,
        date,
        title,
        rating,
        isEnabled,
        subtitle,
        description,
        // share of done over total, in percent
        (100 * done / total).toInt(),
        isFavorite,
        isRead,
        startTime,
        endTime,
        imageUrl,
        link,
        position
    )
}
