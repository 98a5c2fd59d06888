/*
 * Wraps ApiSavedState's six-argument constructor as a Function6 reference, so callers can build
 * instances from untyped arguments through the shared INSTANCE.
 */
package unnamed

import kotlin.jvm.functions.Function6
import kotlin.jvm.internal.FunctionReferenceImpl

class NewsItemFactory : FunctionReferenceImpl(
    6,
    ApiSavedState::class.java,
    "<init>",
    "<init>(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;ZLjava/lang/Boolean;)V",
    0
), Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?> {

    /**
     * Arguments must arrive in constructor order. p0 and p4 are cast to non-null types, so passing
     * null there throws, and a wrong type in any slot fails the cast.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?): Any? {
        val fileName = p0 as String
        val category = p1 as String?
        val slug = p2 as String?
        val imageUrl = p3 as String?
        val isHTMLRes = p4 as Boolean
        val isMusic = p5 as Boolean?
        return ApiSavedState(fileName, category, slug, imageUrl, isHTMLRes, isMusic)
    }

    companion object {
        @JvmField
        val INSTANCE = NewsItemFactory()
    }
}
