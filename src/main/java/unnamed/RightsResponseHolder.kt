/*
 * Holds two shared constants, including the RightsResponse composite type built from empty lists.
 */
package unnamed

import com.apollographql.apollo3.api.ObjectType

object RightsResponseHolder {
    internal val defaultBuffer = Version(16, 0)

    internal val rightsResponseType = CompositeType(
        "RightsResponse",
        emptyList(),
        emptyList(),
        emptyList()
    )
}
