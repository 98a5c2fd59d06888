/*
 * Small selector functions that cast their argument, throwing ClassCastException on another type,
 * and return a fixed result; only ListToPair builds its result from the input.
 */
package unnamed

object ConstantSelectorLambda : Function1<Any?, Any?> {
    override fun invoke(api: Any?): Any? {
        api as ReceiverScope
        return Unit
    }

    object IntToNull : Function1<Any?, Any?> {
        override fun invoke(value: Any?): Any? {
            (value as Number).toInt()
            return null
        }
    }

    object ListToPair : Function1<Any?, Any?> {
        override fun invoke(value: Any?): Any? {
            // Needs at least two numeric elements and ignores the rest; toInt truncates, so [3,
            // 7.9] gives IntPair(3, 7).
            val list = value as List<*>
            return IntPair(
                (list[0] as Number).toInt(),
                (list[1] as Number).toInt()
            )
        }
    }

    object UnitOrVoid : Function1<Any?, Any?> {
        override fun invoke(objectPoolable: Any?): Any? {
            (objectPoolable as Number).toInt()
            return emptyList<Any?>()
        }
    }
}
