/*
 * Behaves as the library PolymorphicSerializer for the same base class and delegates all
 * serialization to it. It supplies its own descriptor so that the class annotations can be
 * attached to the type element.
 */
package unnamed

import kotlin.reflect.KClass
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.descriptors.serialDescriptor
import kotlinx.serialization.KSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
class PolymorphicSerializer<T : Any>(
    val baseClass: KClass<T>
) : KSerializer<T> by kotlinx.serialization.PolymorphicSerializer(baseClass) {
    internal var classAnnotations: List<Annotation> = emptyList()

    /**
     * Built on first access and then kept. classAnnotations is read at that moment, so the
     * secondary constructor sets it before any access, and later changes are not seen. PUBLICATION
     * lets concurrent first calls each build one, while only one result is kept.
     */
    override val descriptor: SerialDescriptor by lazy(LazyThreadSafetyMode.PUBLICATION) {
        buildSerialDescriptor("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN) {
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
