/*
 * A serial descriptor with exactly one element that always reports itself as inline. Equality
 * compares serial name, type parameter descriptors, and each element's serial name and kind, not
 * identity.
 */
package unnamed

internal class InlineClassDescriptor(
    name: String,
    generatedSerializer: GeneratedSerializer<*>
) : PluginGeneratedSerialDescriptor(name, generatedSerializer, 1) {
    val inline: Boolean = true
    override val isInline: Boolean
        get() = inline

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InlineClassDescriptor) return false
        if (serialName != other.serialName) return false

        // The inline check on the other side always passes, since inline is fixed to true.
        if (!other.inline || !typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false

        if (elementsCount != other.elementsCount) return false
        for (index in 0 until elementsCount) {
            if (getElementDescriptor(index).serialName != other.getElementDescriptor(index).serialName ||
                getElementDescriptor(index).kind != other.getElementDescriptor(index).kind
            ) return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Derived only from the parent's hash.
        return super.hashCode() * 31
    }
}
