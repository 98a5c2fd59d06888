/*
 * Holds a shared version value and the composite type named Person.
 */
package unnamed

import com.apollographql.apollo3.api.ObjectType

object PersonConstants {
    val DefaultSpec = Version(23, 0)

    val PersonStyle = CompositeType("Person", emptyList(), emptyList(), emptyList())
}
