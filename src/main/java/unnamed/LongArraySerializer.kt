/*
 * Serializes LongArray through the kotlinx.serialization primitive-array base. Decoding appends
 * each long to a LongArrayBuilder, and encoding writes the first size elements with their position
 * as the index. The file-wide suppression gives access to that library's internal builder and base
 * class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.LongArrayBuilder
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PrimitiveArraySerializer

internal class LongArraySerializer(serializer: KSerializer<Long>) :
    PrimitiveArraySerializer<Long, LongArray, LongArrayBuilder>(serializer) {

    override fun LongArray.collectionSize(): Int = size
    /**
     * Decoding into an existing array starts from its contents.
     */
    override fun LongArray.toBuilder(): LongArrayBuilder = LongArrayBuilder(this)
    override fun empty(): LongArray = longArrayOf()

    override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: LongArrayBuilder,
        checkIndex: Boolean
    ) {
        // Values are appended in the order they are read; the index is used only to address the
        // decoder.
        builder.append(decoder.decodeLongElement(descriptor, index))
    }

    override fun writeContent(
        encoder: CompositeEncoder,
        content: LongArray,
        size: Int
    ) {
        for (i in 0 until size)
            encoder.encodeLongElement(descriptor, i, content[i])
    }

    companion object {
        /**
         * One shared instance built on the library's long serializer.
         */
        @JvmField
        val INSTANCE = LongArraySerializer(LongSerializer)
    }
}
