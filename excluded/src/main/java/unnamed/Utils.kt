package unnamed
import androidx.compose.runtime.collection.MutableVector
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CompiledNotNullType as NonNullType

import androidx.compose.ui.Modifier
import android.os.Parcelable
import androidx.compose.ui.node.LayoutNode
import kotlin.jvm.internal.Intrinsics
import com.apollographql.apollo3.api.json.JsonReader

object Utils {
    inline fun sumWithDerivedFirst(j: Int, i1: Int, i2: Int, i3: Int): Int = IntTransforms.derive(
        j ) + i1 + i2 + i3

    /**
     * Integer division comes first and truncates: divideMultiplyAdd(7, 2, 3, 1) is 7 / 2 = 3,
     * times 3 plus 1 = 10.
     */
    inline fun divideMultiplyAdd(a: Int, b: Int, c: Int, d: Int): Int = a / b * c + d
    /**
     * Any value outside 1 to 5 returns the literal text "null", not a null reference.
     */
    inline fun measureStateName(i: Int): String {
        return when (i) {
            1 -> "Measuring"
            2  -> "LookaheadMeasuring"
            3 -> "LayingOut"
            4 -> "LookaheadLayingOut"
            5 -> "Idle"
            else -> "null"
        }
    }

    inline fun hashWithSeed(obj: ValueKey, base: Int, multiplier: Int): Int {
        // Int arithmetic wraps on overflow, so the result can be negative.
        return (obj.hashCode() + base) * multiplier
    }

    inline fun nonNullScalar(type: ScalarType, value: String, valueName: String, typeName: String): NonNullType {
        val nonNull = TypeRefs.notNull(type)
        // Checks the arguments only after the non-null type has been built; a null value still
        // throws.
        Intrinsics.checkNotNullParameter(value, valueName)
        Intrinsics.checkNotNullParameter(nonNull, typeName)
        return nonNull
    }

    inline fun namedType(name: String, value: String, valueName: String): NamedType {
        val type = NamedType(name)
        Intrinsics.checkNotNullParameter(value, valueName)
        return type
    }

    inline fun objectTypeOf(holder: TypeCompanion, value: String, valueName: String, typeName: String): GraphObjectType {
        val type = holder.type
        Intrinsics.checkNotNullParameter(value, valueName)
        Intrinsics.checkNotNullParameter(type, typeName)
        return type
    }

    inline fun mediaObjectType(companion: MediaType.Companion, value: String, valueName: String, typeName: String): GraphObjectType {
        val type = companion.type
        Intrinsics.checkNotNullParameter(value, valueName)
        Intrinsics.checkNotNullParameter(type, typeName)
        return type
    }

    inline fun anyMatching(element: ContextElement2, predicate: (ContextElement2) -> Boolean): Boolean {
        return predicate(element)
    }

    /**
     * Throws whenever the value is non-null; a null value passes silently.
     */
    inline fun checkNullParcelable(value: Parcelable?) { if (value != null) throw ClassCastException() }

    // Walks up the node tree, delegates included, to the nearest node that provides [key].
    fun findNearestAncestorValue(node: ConsumerNode, key: LocalKey): Any? {
        // Requires an Modifier.Node; any other ConsumerNode throws ClassCastException.
        val head = (node as Modifier.Node).head
        val attached = head.attached
        // An unattached node fails at require with IllegalArgumentException, so the check message
        // that follows is never reached.
        require(attached)
        check(attached) { "visitAncestors called on an unattached node" }
        var ancestor = head.parent
        var layoutNode: LayoutNode? = BufferUtils.requireLayoutNode(node)

        while (layoutNode != null) {
            // Mask bit 0x20 marks nodes that can provide values; layout nodes without such
            // children are skipped whole.
            if ((layoutNode.nodes.head.childKindMask and 0x20) != 0) {
                while (ancestor != null) {
                    if ((ancestor.kindMask and 0x20) != 0) {
                        var current: Modifier.Node? = ancestor
                        var stack: MutableVector<Modifier.Node>? = null

                        while (current != null) {
                            if (current is ConsumerNode) {
                                if (current.consumer().has(key)) {
                                    return current.consumer().get(key)
                                }
                            } else if ((current.kindMask and 0x20) != 0 && current is DelegatingModifierNode) {
                                var delegate = current.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindMask and 0x20) != 0) {
                                        // The first matching delegate is visited directly; later
                                        // ones go on the stack, and current is pushed first so it
                                        // is not lost.
                                        if (++count == 1) {
                                            current = delegate
                                        } else {
                                            if (stack == null) {
                                                // Allocated lazily with room for 16 entries, only
                                                // when a node has more than one matching delegate.
                                                stack = MutableVector<Modifier.Node>(16)
                                            }
                                            if (current != null) {
                                                stack.add(current)
                                                current = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.nextSibling
                                }
                                // Exactly one matching delegate becomes current and the loop
                                // restarts on it without popping the stack.
                                if (count == 1) {
                                    continue
                                }
                            }

                            current = BufferUtils.takeNext(stack)
                        }
                    }

                    ancestor = ancestor.parent
                }
            }

            layoutNode = layoutNode.parent
            // Moving to the parent layout node restarts the walk from that node's tail modifier.
            ancestor = layoutNode?.nodes?.tail
        }
        // When no ancestor provides the key, a fresh default is built from the key's factory on
        // each call.
        return key.defaultFactory.invoke()
    }

    inline fun missingFieldError(
      reader: JsonReader,
      readerName: String,
      customScalarAdapters: CustomScalarAdapters,
      adaptersName: String,
      message: String,
  ): IllegalStateException {
      Intrinsics.checkNotNullParameter(reader, readerName)
      Intrinsics.checkNotNullParameter(customScalarAdapters, adaptersName)
      return IllegalStateException(message)
  }

    /**
     * Skips the pair when other is the empty modifier, so chains do not grow with no-op links.
     */
    inline fun combineModifiers(modifier: ModifierChain, other: ModifierChain): ModifierChain = if (other === EmptyModifier) modifier else ModifierPair(modifier, other)
    inline fun mapToCode(i: Int): Int {

        // Reverses 1..3 into 3..1; any other input throws NullPointerException.
        val result = when (i) {
            1 -> 3
            2 -> 2
            3 -> 1
            else -> throw NullPointerException()
        }
        return result
    }

    inline fun createSubcomposition(state: SubcomposeState, i: Int, i1: Int, function: (Any?) -> Any?): SubcomposeItem = state.subcompose(i, i1, MapUtils.defaultPolicy(), function)

    inline fun sumWithDerivedSecond(j: Int, i1: Int, i2: Int, i3: Int): Int = IntDerivations.derive(j) + i1 + i2 + i3

    inline fun checkNullCast(target: CastTarget?) { if (target != null) throw ClassCastException() }

    inline fun sumWithDerivedThird(j: Int, i1: Int, i2: Int, i3: Int): Int = IntConversions.derive(j) + i1 + i2 + i3

    inline fun concatWithInt(src: String, value: Int): String = src + value
	
	
    inline fun concatWithTwoInts(prefix: String, value: Int, sep: String, sep2: Int): String {
		return prefix + value + sep + sep2
    }

    inline fun concatWithThreeParts(a: String, b: Int, c: String, d: Int, e: String): String {
		return a + b + c + d + e
    }

    inline fun concatWithChar(prefix: String, suffix: String, c: Char): String {
		return prefix + suffix + c
    }

    inline fun appendLongAndString(builder: StringBuilder, value: Long, suffix: String): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    inline fun appendValueAndChar(builder: StringBuilder, value: ValueKey, ch: Char): String {
        builder.append(value)
        builder.append(ch)
        return builder.toString()
    }

    inline fun appendDoubleAndChar(builder: StringBuilder, value: Double?, ch: Char): String {
        builder.append(value)
        builder.append(ch)
        return builder.toString()
    }

    inline fun appendListAndChar(builder: StringBuilder, value: List<*>, ch: Char): String {
        builder.append(value)
        builder.append(ch)
        return builder.toString()
    }

    inline fun formatArgs(args: Array<out Any?>, count: Int, format: String, resultName: String): String {
        // Only the first count arguments are used; if count exceeds the array size, copyOf pads
        // with nulls.
        val formatted = String.format(format, *args.copyOf(count))
        Intrinsics.checkNotNullExpressionValue(formatted, resultName)
        return formatted
    }

    inline fun buildStringBuilder(sql: String, count: Int, str: String, str1: Int, str2: String): StringBuilder =
        StringBuilder(sql)
            .append(count)
            .append(str)
            .append(str1)
            .append(str2)

    inline fun singletonList(element: String, value: String, valueName: String, listName: String): List<String> {
        val list = listOf(element)
        Intrinsics.checkNotNullParameter(value, valueName)
        Intrinsics.checkNotNullParameter(list, listName)
        return list
    }
}
