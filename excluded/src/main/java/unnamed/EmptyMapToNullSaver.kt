package unnamed

import kotlin.jvm.functions.Function2

object EmptyMapToNullSaver : Function2<SaverScope, si4, Map<String, List<Any?>>?> {

    override fun invoke(
        p1: SaverScope,
        p2: si4
    ): Map<String, List<Any?>>? {
        // An empty saved map is stored as null, so nothing is written for it.
        return p2.performSave().ifEmpty {
            null
        }
    }
}
