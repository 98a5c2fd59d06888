package unnamed

import com.apollographql.apollo3.api.ObjectType as TypeDescriptor

object PersonConstants {
    val DefaultSpec = ActivityRecognitionReason(23, 0)

    /**
     * A descriptor named "Person" with all three lists empty.
     */
    val PersonStyle = TypeDescriptor("Person", emptyList(), emptyList(), emptyList())
}
