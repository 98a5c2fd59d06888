// Stand-in for com.sourcepoint.cmplibrary.model.exposed.SpConfig (Sourcepoint CMP SDK, not served): the account, property and campaigns a consent library is built for.
package com.sourcepoint.cmplibrary.model.exposed

import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.CampaignsEnv
import com.sourcepoint.cmplibrary.model.MessageLanguage

data class SpConfig(
    val accountId: Int,
    val propertyName: String,
    val campaigns: List<SpCampaign>,
    val messageLanguage: MessageLanguage = MessageLanguage.ENGLISH,
    val messageTimeout: Long = 3000,
    val propertyId: Int,
    val campaignsEnv: CampaignsEnv = CampaignsEnv.PUBLIC,
)

data class SpCampaign(
    val campaignType: CampaignType,
    val targetingParams: List<TargetingParam> = emptyList(),
)

data class TargetingParam(val key: String, val value: String)
