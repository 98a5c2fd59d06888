package unnamed

import com.apollographql.apollo3.api.Optional

/** GraphQL input filtering article formats: equal to one, in a list, or not in a list. */
data class InFilter(
    val eq: Optional<ContentFormat?> = Optional.Absent,
    val inValues: Optional<List<ContentFormat?>?> = Optional.Absent,
    val notInValues: Optional<List<ContentFormat?>?> = Optional.Absent,
)
