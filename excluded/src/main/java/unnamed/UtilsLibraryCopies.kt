/*
 * Every member except findNearestAncestorValue is an inline helper of one or a few lines that
 * forwards to another object, adds ints or checks parameters by name before returning. That one
 * method walks modifier nodes up the layout tree and falls back to the key's default factory.
 */
package unnamed

import androidx.compose.runtime.collection.MutableVector
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CompiledNotNullType
import androidx.compose.ui.Modifier
import android.os.Parcelable
import androidx.compose.ui.node.LayoutNode
import kotlin.jvm.internal.Intrinsics
import com.apollographql.apollo3.api.json.JsonReader

/**
 * The helpers of [Utils] that no reached file calls and that take classes no file declares, moved
 * out of it line for line: copies of Compose internals (a modifier chain, the nearest ancestor
 * value through modifier nodes, a subcomposition, derived ints) and of Apollo's compiled-type
 * helpers (scalar, named and object types). Their callers are files that the program does not
 * reach. Out of the build.
 */
object UtilsLibraryCopies {

    /**
     * Only j passes through IntTransforms.derive; the other three are added as they are, with Int
     * overflow wrapping.
     */
    inline fun sumWithDerivedFirst(j: Int, i1: Int, i2: Int, i3: Int): Int = IntTransforms.derive(
        j ) + i1 + i2 + i3

    /**
     * The base is added before multiplying, so a hashCode of 5, a base of 2 and a multiplier of 31
     * give (5 + 2) * 31 = 217.
     */
    inline fun hashWithSeed(obj: ValueKey, base: Int, multiplier: Int): Int {
        return (obj.hashCode() + base) * multiplier
    }

    /**
     * The name arguments only label the null-check failures; value takes no part in the returned
     * type.
     */
    inline fun nonNullScalar(type: ScalarType, value: String, valueName: String, typeName: String): CompiledNotNullType {
        val nonNull = TypeRefs.notNull(type)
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

    // Walks up the node tree, delegates included, to the nearest node that provides [key].
    fun findNearestAncestorValue(node: ConsumerNode, key: LocalKey): Any? {
        // Requires an Modifier.Node; any other ConsumerNode throws ClassCastException.
        val head = (node as Modifier.Node).head
        // The node must be attached before any parent is followed, and the walk starts at
        // head.parent, so head itself is never tested.
        val attached = head.attached
        require(attached)
        check(attached) { "visitAncestors called on an unattached node" }
        var ancestor = head.parent
        var layoutNode: LayoutNode? = BufferUtils.requireLayoutNode(node)

        // The outer loop climbs layout nodes; a layout node whose chain head's childKindMask lacks
        // the 0x20 bit is skipped without looking at its nodes.
        while (layoutNode != null) {
            if ((layoutNode.nodes.head.childKindMask and 0x20) != 0) {
                while (ancestor != null) {
                    if ((ancestor.kindMask and 0x20) != 0) {
                        var current: Modifier.Node? = ancestor
                        var stack: MutableVector<Modifier.Node>? = null

                        // This is a depth-first pass over one ancestor and its delegates: a
                        // ConsumerNode holding key ends the search with its value, and a
                        // delegating node with the bit is opened into its delegates.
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
                                        // The first matching delegate is followed directly; from
                                        // the second on, the pending current and each further
                                        // match go onto a stack of 16 initial slots, to be taken
                                        // back by takeNext.
                                        if (++count == 1) {
                                            current = delegate
                                        } else {
                                            if (stack == null) {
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
                                // With exactly one matching delegate the loop resumes on it; with
                                // none or several, the next node comes from takeNext on the stack.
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

            // Once a layout node's chain is used up, the scan moves to the parent layout node and
            // starts again from that chain's tail.
            layoutNode = layoutNode.parent
            ancestor = layoutNode?.nodes?.tail
        }
        // Reached only when no scanned node in any ancestor layout node provides key.
        return key.defaultFactory.invoke()
    }

    /**
     * Only other is compared, by identity, with EmptyModifier; an empty modifier on the left is
     * still wrapped in a pair.
     */
    inline fun combineModifiers(modifier: ModifierChain, other: ModifierChain): ModifierChain = if (other === EmptyModifier) modifier else ModifierPair(modifier, other)
    inline fun createSubcomposition(state: SubcomposeState, i: Int, i1: Int, function: (Any?) -> Any?): SubcomposeItem = state.subcompose(i, i1, MapUtils.defaultPolicy(), function)

    inline fun sumWithDerivedSecond(j: Int, i1: Int, i2: Int, i3: Int): Int = IntDerivations.derive(j) + i1 + i2 + i3

    /**
     * Returns only for null; any non-null target throws ClassCastException.
     */
    inline fun checkNullCast(target: CastTarget?) { if (target != null) throw ClassCastException() }

    inline fun sumWithDerivedThird(j: Int, i1: Int, i2: Int, i3: Int): Int = IntConversions.derive(j) + i1 + i2 + i3

    /**
     * Returns the builder's whole content, so text from earlier appends on the same builder is
     * included.
     */
    inline fun appendValueAndChar(builder: StringBuilder, value: ValueKey, ch: Char): String {
        builder.append(value)
        builder.append(ch)
        return builder.toString()
    }
}
