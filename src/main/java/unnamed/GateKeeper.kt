/*
 * Pairs a name with a Boolean value, with equality coming from the data class.
 */
package unnamed

public data class GateKeeper(
  public val name: String,

  public val value: Boolean,
)
