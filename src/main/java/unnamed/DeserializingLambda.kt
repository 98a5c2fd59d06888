/*
 * Defers one kotlinx.serialization decode until the lambda is invoked, with mode deciding whether
 * a null marker is honored.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.encoding.Decoder

internal class DeserializingLambda(val decoder: Decoder, val deserializer: DeserializationStrategy<Any?>, val payload: Any?, val mode: Int) : AbstractLambda(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (mode) {
            // Mode 0 reads the not-null mark first and returns null without decoding when it is
            // absent. Any other mode decodes directly.
            0 -> return if (decoder.decodeNotNullMark()) decoder.decodeSerializableValue(deserializer) else null
            else -> return decoder.decodeSerializableValue(deserializer)
        }
    }
}
