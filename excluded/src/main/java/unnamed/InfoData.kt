package unnamed

/**
 * A data holder whose toString reports the name Info, not InfoData.
 */
data class InfoData(
  private val total: Double?,
) : TotalProvider {
  override fun getTotal(): Double? = total

  override fun toString(): String = "Info(total=$total)"
}
