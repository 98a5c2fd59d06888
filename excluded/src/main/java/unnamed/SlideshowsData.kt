package unnamed

import com.apollographql.apollo3.api.Query

/**
 * Top-level result holding the optional slideshows.
 */
data class Data(
  val slideshows: Slideshows?,
): Query.Data
