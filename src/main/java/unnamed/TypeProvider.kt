/*
 * An implementer hands out a reflective Type through getType.
 */
package unnamed

import java.lang.reflect.Type

interface TypeProvider {
    fun getType(): Type
}
