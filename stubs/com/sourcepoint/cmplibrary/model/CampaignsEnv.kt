// Stand-in for com.sourcepoint.cmplibrary.model.CampaignsEnv (Sourcepoint CMP SDK, not served).
package com.sourcepoint.cmplibrary.model

enum class CampaignsEnv(val env: String) {
    STAGE("stage"),
    PUBLIC("prod")
}
