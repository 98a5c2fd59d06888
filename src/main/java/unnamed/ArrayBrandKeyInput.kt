/*
 * Filter input in which eq must be passed and in and nin default to Optional.Absent.
 */
package unnamed

import com.apollographql.apollo3.api.Optional

data class ArrayBrandKeyInput(
    val eq: Optional<Any?>,
    val `in`: Optional<Any?> = Optional.Absent,
    val nin: Optional<Any?> = Optional.Absent
)
