/*
 * Immutable map entry following the Map.Entry contract, so it equals any entry with equal key and
 * value, and hashes as key xor value.
 */
package unnamed

internal open class ReadOnlyMapEntry<K, V>(
  final override val key: K,
  override val value: V
) : Map.Entry<K, V> {
  public final override fun equals(other: Any?): Boolean = (other as? Map.Entry<*, *>)?.let { it.key == key && it.value == value } ?: false

  public final override fun hashCode(): Int = (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)

  public final override fun toString(): String = "$key=$value"
}
