package unnamed

import kotlin.reflect.KClass

class PolymorphicSerializer<T : Any>(
    override val baseClass: KClass<T>
) : AbstractPolymorphicSerializer<T>() {
    internal var classAnnotations: List<Annotation> = emptyList()

    /**
     * Built on first access, so annotations set by the secondary constructor are included; under
     * contention it may be built more than once, and only one result is kept.
     */
    override val descriptor: SerialDescriptor by lazy(LazyThreadSafetyMode.PUBLICATION) {
        buildSerialDescriptor("kotlinx.serialization.Polymorphic", PolymorphicKind.SEALED) {
            // The "type" element holds the class name as a String; "value" is contextual and named
            // after the base class.
            element("type", serialDescriptor<String>(), classAnnotations)
            element(
                elementName = "value",
                descriptor = buildSerialDescriptor("kotlinx.serialization.Polymorphic<${baseClass
                    .simpleName}>", SerialKind.CONTEXTUAL)
            )
        }
    }

    override fun toString(): String = "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"

    constructor(baseClass: KClass<T>, classAnnotations: Array<Annotation>) : this(baseClass) {
        this.classAnnotations = classAnnotations.asList()
    }
}
