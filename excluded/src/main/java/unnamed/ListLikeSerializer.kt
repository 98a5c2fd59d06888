/*
 * Serializes an array of Element as a list by building it in an ArrayList, then copying that into
 * an array whose component type comes from kClass. The builder side appends or inserts elements
 * through insertElement, and the array side exposes iterator and arraySize for writing.
 */
package unnamed

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

public class ListLikeSerializer<Element> public constructor(
  public val kClass: KClass<*>,
  eSerializer: KSerializer<Element>,
) : CollectionLikeSerializer<Element, Array<Element>, ArrayList<Element>>(eSerializer) {

  override val descriptor: SerialDescriptor = ListLikeDescriptor(eSerializer.descriptor, 0)

  override fun ArrayList<Element>.builderSize(): Int {
    return size
  }

  override fun Array<Element>.iterator(): Iterator<Element> {
    // resolves to the array's own iterator
    return this.iterator()
  }

  override fun Array<Element>.arraySize(): Int {
    return size
  }

  override fun newBuilder(): ArrayList<Element> {
    return ArrayList()
  }

  override fun ArrayList<Element>.toBuilder(): ArrayList<Element> {
    // always fails with a NullPointerException
    throw NullPointerException()
  }

  @Suppress("UNCHECKED_CAST")
  override fun ArrayList<Element>.builderToArray(): Array<Element> {
    // Array.newInstance gives an array whose runtime class is an array of kClass.java rather than
    // Object[]. Because its length equals size, toArray fills that same array and returns it.
    val result = java.lang.reflect.Array.newInstance(kClass.java, size) as Array<Element>
    return toArray(result)
  }

  override fun ArrayList<Element>.insertElement(index: Int, element: Element) {
    add(index, element)
  }
}
