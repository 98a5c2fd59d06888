package unnamed

/**
 * Record holding [list] and [version]; both are copied under [ListStateLock.lock].
 */
class ListState(
        var list: ItemList
) : Copyable() {
  var version = 0
  override fun assign(value: Copyable) {
    synchronized(ListStateLock.lock) {
      list = (value as ListState).list
      version = value.version
    }
  }

  /**
   * The copy carries the list only; version starts again at 0.
   */
  override fun copy(): Copyable = ListState(list)


}
