package unnamed

import com.apollographql.apollo3.api.Optional

/** A string filter input: [eq] is sent only when present. */
data class StringFilterInput(
    val eq: Optional<String?> = Optional.Absent,
)
