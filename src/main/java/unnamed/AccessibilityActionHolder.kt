/*
 * Pairs an optional label with an optional action and compares holders by both values.
 */
package unnamed

class AccessibilityActionHolder(
    val label: String?,
    val action: Function<Boolean>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccessibilityActionHolder) return false
        if (other.label != label) return false
        if (action != other.action) return false
        return true
    }

    /**
     * Combines the two hashes as 31 times the label hash plus the action hash, with null counted
     * as 0, so equal holders hash alike.
     */
    override fun hashCode(): Int {
        var result = label?.hashCode() ?: 0
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AccessibilityAction(label=$label, action=$action)"
    }
}
