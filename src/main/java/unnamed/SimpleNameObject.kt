package unnamed

/**
 * Object whose [toString] method returns the simple name of this class.
 */
abstract class SimpleNameObject {
    /** Returns the simple name of this class. */
    final override fun toString(): String = this::class.simpleName!!

    /** We need to override [toString], so also override [hashCode] to keep the contract. */
    final override fun hashCode(): Int = toString().hashCode()
}
