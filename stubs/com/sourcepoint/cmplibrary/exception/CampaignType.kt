// Stand-in for com.sourcepoint.cmplibrary.exception.CampaignType (Sourcepoint CMP SDK, not served).
package com.sourcepoint.cmplibrary.exception

enum class CampaignType {
    GDPR,
    CCPA
}
