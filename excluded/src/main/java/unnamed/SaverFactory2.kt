/*
 * Two lambdas chosen by kind. FACTORY (kind 0) ignores its integer argument and returns
 * StateValue(1). SAVER (any other kind) stores a ScrollStateHolder as a two-element list holding
 * the current index and the offset.
 */
package unnamed

class SaverFactory2(val kind: Int) : AbstractLambda(2), (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any {
        return when (kind) {
            0 -> {
                p1 as StateFactoryScope
                (p2 as Number).toInt()
                StateValue(1)
            }
            else -> {
                p1 as StateSaveScope
                val it = p2 as ScrollStateHolder
                listOf(it.position.currentIndex(), (it.position.offsetState as IntValueStateImpl).intValue())
            }
        }
    }

    companion object {
        @JvmField
        val FACTORY = SaverFactory2(0)

        @JvmField
        val SAVER = SaverFactory2(1)
    }
}
