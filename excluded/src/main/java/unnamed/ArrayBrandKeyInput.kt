package unnamed

/**
 * Only eq is required. Omitted in and nin default to the shared empty filter.
 */
data class ArrayBrandKeyInput(
    val eq: ArrayBrandKeyValue,
    val `in`: ArrayBrandKeyValue = EmptyArrayFilter,
    val nin: ArrayBrandKeyValue = EmptyArrayFilter
)
