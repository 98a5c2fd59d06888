/*
 * The root data of a GraphQL query, holding nullable slideshows.
 */
package unnamed

import com.apollographql.apollo3.api.Query

data class SlideshowsData(
  val slideshows: Slideshows?,
): Query.Data
