/*
 * Wraps a Java Class as a KClassHolder. Two instances are equal exactly when they wrap the same
 * Class, and hashCode uses that Class's hash so it agrees with equals.
 */
package unnamed

public class JavaClassReference(override val jClass: Class<*>) : KClassHolder {
    override fun equals(other: Any?): Boolean {
        if (other is JavaClassReference) {
            if (this.jClass == other.jClass) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        return this.jClass.hashCode()
    }

    override fun toString(): String {
        return this.jClass.toString() + " (Kotlin reflection is not available)"
    }
}
