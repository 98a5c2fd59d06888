/*
 * Immutable picture fragment data; every field except __typename may be null.
 */
package unnamed

import com.apollographql.apollo3.api.Fragment

data class Picture(
    val __typename: String,
    val url: String?,
    val urlTemplate: String?,
    val credit: String?,
    val caption: String?,
    val ratio: Double?
) : Fragment.Data
