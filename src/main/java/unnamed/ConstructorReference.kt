/*
 * A two-argument reference to ConstructorTarget's (String, Integer) constructor; invoke casts both
 * arguments, so wrong types throw ClassCastException.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

object ConstructorReference : FunctionReferenceImpl(
    2, ConstructorTarget::class.java, "<init>", "<init>(Ljava/lang/String;Ljava/lang/Integer;)V", 0
), (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = ConstructorTarget(p1 as String, p2 as Int?)
}
