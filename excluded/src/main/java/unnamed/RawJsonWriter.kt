/*
 * Sends each value to the parent's i when rawValues is true, otherwise to g.
 */
package unnamed

internal class RawJsonWriter(writer: y84, private val rawValues: Boolean): oa1(writer) {
  override fun i(value: String) {
    if (rawValues) {
      super.i(value)
    } else {
      g(value)
    }
  }
}
