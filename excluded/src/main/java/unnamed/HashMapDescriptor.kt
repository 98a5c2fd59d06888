package unnamed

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
