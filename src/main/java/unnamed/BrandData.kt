package unnamed

/**
 * A brand section of the kiosk: the brand and its issues.
 */
data class BrandData(
    val titleId: String,
    val title: String?,
    val issues: List<Any?>,
) : BaseModel
