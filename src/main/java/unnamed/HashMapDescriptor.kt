/*
 * Describes a map's serial form, naming it LinkedHashMap when kind is 1 and HashMap for any other
 * kind.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

class HashMapDescriptor(keyDesc: SerialDescriptor, valueDesc: SerialDescriptor, kind: Int) : MapDescriptorBase(
    if (kind == 1)
        "kotlin.collections.LinkedHashMap"
    else
        "kotlin.collections.HashMap",
    keyDesc,
    valueDesc
)
