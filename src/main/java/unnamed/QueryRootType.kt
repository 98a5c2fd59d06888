/*
 * Holds the root Query composite type, built once with three empty lists, together with a
 * Version(24, 0) value.
 */
package unnamed

object QueryRootType {
  val version = Version(24, 0)
  val queryType: CompositeType = run {
    val build = CompositeType(
      "Query",
      emptyList(),
      emptyList(),
      emptyList(),
    )
    build
  }
}
