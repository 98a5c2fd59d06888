package unnamed

data class HomeData2(
  val home: HomeData
): DataHolder {
  /**
   * Prints as "Data(...)", not with the class name.
   */
  override fun toString(): String = "Data(home=$home)"
}
