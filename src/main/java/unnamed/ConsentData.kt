/*
 * Holds overall and geolocation consent status with accepted vendor and purpose lists; toString
 * labels them as Consent.
 */
package unnamed

data class ConsentData(
    val state: ConsentStatus,
    val geolocState: ConsentStatus,
    val acceptedVendors: List<String>,
    val acceptedPurposes: List<String>,
) {
    override fun toString(): String =
        "Consent(state=$state, geolocState=$geolocState, acceptedVendors=$acceptedVendors, acceptedPurposes=$acceptedPurposes)"
}
