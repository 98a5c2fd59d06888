// Stand-in for com.sourcepoint.cmplibrary.model.exposed.SPConsents (Sourcepoint CMP SDK, not served): the consents handed to SpClient; without the Sourcepoint service no GDPR consent is ever given.
package com.sourcepoint.cmplibrary.model.exposed

data class SPConsents(val gdpr: SPGDPRConsent? = null)

data class SPGDPRConsent(val consent: GDPRConsent)

data class GDPRPurposeGrants(
    val granted: Boolean = false,
    val purposeGrants: Map<String, Boolean> = emptyMap(),
)

interface GDPRConsent {
    val euconsent: String
    val tcData: Map<String, Any?>
    val grants: Map<String, GDPRPurposeGrants>
    val acceptedCategories: List<String>?
}
