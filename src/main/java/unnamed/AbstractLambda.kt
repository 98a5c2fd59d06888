/*
 * Base class for serializable function objects of fixed arity whose toString uses Kotlin's lambda
 * rendering.
 */
package unnamed

import kotlin.jvm.internal.Reflection

import kotlin.jvm.internal.FunctionBase

import java.io.Serializable

public abstract class AbstractLambda(override val arity: Int) : FunctionBase<Any?>, Serializable {
    public override fun toString(): String {
        return Reflection.renderLambdaToString(this)
    }
}
