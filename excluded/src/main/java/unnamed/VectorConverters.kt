/*
 * Turns values into Vector1D, Vector2D or Vector4D forms and back, with the conversion picked by
 * arity. Most cases unpack or pack a Long field into float components. Arities 0 to 2 only cast
 * the argument to ReceiverScope and return Unit. Any arity not listed, including 20, takes the
 * else branch. An argument of the wrong type for its arity throws ClassCastException.
 */
package unnamed

class VectorConverters(@JvmField val arity: Int) : (Any?) -> Any? {
    override fun invoke(js: Any?): Any? = when (arity) {
        0 -> {
            js as ReceiverScope
            Unit
        }

        1 -> {
            js as ReceiverScope
            Unit
        }

        2 -> {
            js as ReceiverScope
            Unit
        }

        // Throws IllegalStateException when the packed value equals PackedDpOffset.Unspecified.
        3 -> {js as PackedDpOffset
            val packed = js.pack
            val unspecified = PackedDpOffset.Unspecified
            check(packed != unspecified) { "DpOffset is unspecified" }
            // The high 32 bits hold x's float bits and the low 32 bits hold y's. For example,
            // 0x3F800000_40000000 gives x=1.0f and y=2.0f.
            val x = Float.fromBits((packed shr 32).toInt())
            check(packed != unspecified) { "DpOffset is unspecified" }
            val y = Float.fromBits((packed and 0xffffffffL).toInt())
            Vector2D(x, y)
        }

        4 -> {js as Vector2D
            PackedDpOffset(MutableStateFactory.packDpOffset(js.v1, js.v2))
        }

        5 -> {js as DpValue
            Vector1D(js.value)
        }

        6 -> {js as Vector1D
            DpValue(js.value)
        }

        7 -> {
            js as Number
            Vector1D(js.toFloat())
        }

        8 -> {js as Vector1D
            js.value
        }

        // Both halves are read as signed ints. For example, (3L shl 32) or 0xFFFFFFFF gives x=3
        // and y=-1.
        9 -> {js as PackedIntOffset
            val packed = js.pack
            Vector2D((packed shr 32).toInt().toFloat(), (packed and 0xffffffffL).toInt().toFloat())
        }

        10 -> {js as Vector2D
            // Components go through MathUtils.roundToInt before packing, so fractions do not
            // survive the round trip.
            PackedIntOffset(IntOffsetFactory.packIntOffset(MathUtils.roundToInt(js.v1), MathUtils.roundToInt(js.v2)))
        }

        11 -> {js as PackedIntSize
            val packed = js.pack
            Vector2D((packed shr 32).toInt().toFloat(), (packed and 0xffffffffL).toInt().toFloat())
        }

        12 -> {js as Vector2D
            PackedIntSize(IntSizeFactory.packInt(MathUtils.roundToInt(js.v1), MathUtils.roundToInt(js.v2)))
        }

        13 -> {
            js as Number
            // The Number is truncated to Int before widening to Float, so 2.7 becomes 2.0f.
            Vector1D(js.toInt().toFloat())
        }

        14 -> {js as Vector1D
            // toInt truncates toward zero, so 2.9f gives 2 and -2.9f gives -2.
            js.value.toInt()
        }

        15 -> {js as PackedOffset
            val packed = js.pack
            Vector2D(PackedOffset.componentN1(packed), PackedOffset.componentN2(packed))
        }

        16 -> {js as Vector2D
            PackedOffset(MutableStateFactory.packOffset(js.v1, js.v2))
        }

        17 -> {js as TimeRange
            // The fields map in order (start, duration, end, trimEnd) to v1 through v4, and arity
            // 18 reverses this mapping.
            Vector4D(js.start, js.duration, js.end, js.trimEnd)
        }

        18 -> {js as Vector4D
            TimeRange(js.v1, js.v2, js.v3, js.v4)
        }

        19 -> {js as SizeUtils
            val packed = js.pack
            Vector2D(SizeUtils.widthOf(packed), SizeUtils.heightOf(packed))
        }

        else -> {js as Vector2D
            SizeUtils(ViewUtils.packSize(js.v1, js.v2))
        }
    }

    /**
     * Shared instances for arities 3 to 20; arities 0 to 2 have no named instance here.
     */
    companion object {
        @JvmField
        val DpOffsetToVector: VectorConverters = VectorConverters(3)

        @JvmField
        val VectorToDpOffset: VectorConverters = VectorConverters(4)

        @JvmField
        val DpToAnimationVector: VectorConverters = VectorConverters(5)

        @JvmField
        val AnimationVectorToDp: VectorConverters = VectorConverters(6)

        @JvmField
        val FloatToDp: VectorConverters = VectorConverters(7)

        @JvmField
        val DpToFloat: VectorConverters = VectorConverters(8)

        @JvmField
        val IntOffsetToVector: VectorConverters = VectorConverters(9)

        @JvmField
        val VectorToIntOffset: VectorConverters = VectorConverters(10)

        @JvmField
        val IntSizeToVector: VectorConverters = VectorConverters(11)

        @JvmField
        val VectorToIntSize: VectorConverters = VectorConverters(12)

        @JvmField
        val IntToFloat: VectorConverters = VectorConverters(13)

        @JvmField
        val FloatToInt: VectorConverters = VectorConverters(14)

        @JvmField
        val OffsetToVector: VectorConverters = VectorConverters(15)

        @JvmField
        val VectorToOffset: VectorConverters = VectorConverters(16)

        @JvmField
        val RectToVector: VectorConverters = VectorConverters(17)

        @JvmField
        val VectorToRect: VectorConverters = VectorConverters(18)

        @JvmField
        val SizeToVector: VectorConverters = VectorConverters(19)

        @JvmField
        val VectorToSize: VectorConverters = VectorConverters(20)
    }
}
