/*
 * A serializable two-argument function reference whose identity rests on its receiver. equals
 * compares the receiver and fixed flags, hashCode mixes them with constants, and toString renders
 * it as a lambda.
 */
package unnamed

import kotlin.jvm.internal.FunctionBase

import java.io.Serializable

/**
 * Function reference with two arguments, bound to a [ReceiverClass] receiver.
 */
class StatefulFunction2(
    private val receiver: ReceiverClass?,
) : FunctionBase<Any?>, Serializable {
    protected val isTopLevel = false

    private val flags = 2

    override val arity: Int
        get() = 2

    override fun hashCode(): Int {
        // A null receiver hashes as zero; each step adds a part and multiplies by 31, so the order
        // of parts changes the result.
        var result = (receiver?.hashCode() ?: 0) * 31
        result = (result + ReceiverClass::class.java.hashCode()) * 31
        // fixed parts of the reference's hash
        result = (result - 584535736) * 31
        result = (result + 1554688608) * 31
        result = (result + isTopLevel.hashCode()) * 31
        result = (result + arity) * 31
        return result + flags
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else {
            return when {
                // A different function type is unequal even with the same receiver.
                other !is StatefulFunction2 -> false
                else -> isTopLevel == other.isTopLevel
                        && flags == other.flags
                        && receiver == other.receiver
                        && ReceiverClass::class.java == ReceiverClass::class.java
            }
        }
    }

    override fun toString(): String = ClassReference.renderLambdaToString(this)
}
