package unnamed

import kotlin.jvm.functions.Function0

internal class DeserializingLambda(val decoder: InputDecoder, val deserializer: ValueReader, val payload: Any?, val mode: Int) : AbstractLambda(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (mode) {
            // Mode 0 yields null when the decoder reports a null mark. Any other mode always
            // decodes.
            0 -> return if (decoder.isNotNullMark()) ContextUtils.decodeWith(decoder as BaseInputDecoder, deserializer) else null
            else -> return ContextUtils.decodeWith(decoder as BaseInputDecoder, deserializer)
        }
    }
}
