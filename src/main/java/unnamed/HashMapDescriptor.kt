package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor as SchemaDescriptor

/**
 * A kind of 1 selects LinkedHashMap; any other value selects HashMap.
 */
class HashMapDescriptor(keyDesc: SchemaDescriptor, valueDesc: SchemaDescriptor, kind: Int) : MapDescriptorBase(
    if (kind == 1)
        "kotlin.collections.LinkedHashMap"
    else
        "kotlin.collections.HashMap",
    keyDesc,
    valueDesc
)
