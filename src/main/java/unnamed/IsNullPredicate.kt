/*
 * Function object that is true only for a null argument.
 */
package unnamed

private object IsNullPredicate : (Any?) -> Boolean {
  override fun invoke(p: Any?): Boolean {
    return p == null
  }
}
