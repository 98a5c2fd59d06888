/*
 * Immutable holder of eleven configuration values, of which only geolocPurposeId may be null. It
 * has hand-written equals, hashCode and toString. Both hashCode and toString also carry a fixed
 * customCmpVersion of 0 that has no backing property. toString labels the object Data.
 */
package unnamed

public class CmpConfig(
  accountId: Int,
  property: String,
  propertyId: Int,
  pmId: String,
  isStagingCampaign: Boolean,
  showPM: Boolean,
  geolocPurposeId: String?,
  canBeDismissed: Boolean,
  usePaywall: Boolean,
  isPremium: Boolean,
  product: String,
) {
  public val accountId: Int

  public val property: String

  public val propertyId: Int

  public val pmId: String

  public val isStagingCampaign: Boolean

  public val showPM: Boolean

  public val geolocPurposeId: String?

  public val canBeDismissed: Boolean

  public val usePaywall: Boolean

  public val isPremium: Boolean

  public val product: String

  init {
    this.accountId = accountId
    this.property = property
    this.propertyId = propertyId
    this.pmId = pmId
    this.isStagingCampaign = isStagingCampaign
    this.showPM = showPM
    this.geolocPurposeId = geolocPurposeId
    this.canBeDismissed = canBeDismissed
    this.usePaywall = usePaywall
    this.isPremium = isPremium
    this.product = product
  }

  /**
   * Compares all eleven properties in declaration order and returns false at the first difference;
   * the fixed customCmpVersion takes no part.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is CmpConfig) return false

    if (accountId != other.accountId) return false

    if (property != other.property) return false

    if (propertyId != other.propertyId) return false

    if (pmId != other.pmId) return false

    if (isStagingCampaign != other.isStagingCampaign) return false

    if (showPM != other.showPM) return false

    if (geolocPurposeId != other.geolocPurposeId) return false

    if (canBeDismissed != other.canBeDismissed) return false

    if (usePaywall != other.usePaywall) return false

    if (isPremium != other.isPremium) return false

    if (product != other.product) return false

    return true
  }

  /**
   * Each Boolean adds 1 or 0 and each Int adds itself, each step being result * 31 plus the term.
   * Equal objects therefore hash alike.
   */
  public override fun hashCode(): Int {
    var result = accountId
    result = 31 * result + property.hashCode()
    result = 31 * result + propertyId
    result = 31 * result + pmId.hashCode()
    result = 31 * result + (if (isStagingCampaign) 1 else 0)
    result = 31 * result + (if (showPM) 1 else 0)
    // A null geolocPurposeId adds 0, which matches equals treating two nulls as equal.
    result = 31 * result + (geolocPurposeId?.hashCode() ?: 0)
    result = 31 * result + (if (canBeDismissed) 1 else 0)
    // customCmpVersion is always 0
    result = 31 * result + 0.hashCode()
    result = 31 * result + (if (usePaywall) 1 else 0)
    result = 31 * result + (if (isPremium) 1 else 0)
    result = 31 * result + product.hashCode()
    return result
  }

  /**
   * Prints customCmpVersion=0 between canBeDismissed and usePaywall, the same position the
   * constant takes in hashCode.
   */
  public override fun toString(): String =
      "Data(accountId=$accountId, property=$property, propertyId=$propertyId, pmId=$pmId, isStagingCampaign=$isStagingCampaign, showPM=$showPM, geolocPurposeId=$geolocPurposeId, canBeDismissed=$canBeDismissed, customCmpVersion=0, usePaywall=$usePaywall, isPremium=$isPremium, product=$product)"
}
