// Stand-in for com.sourcepoint.cmplibrary.model.ConsentAction (Sourcepoint CMP SDK, not served): a choice made in a consent message.
package com.sourcepoint.cmplibrary.model

import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.exposed.ActionType

data class ConsentAction(
    val actionType: ActionType,
    val campaignType: CampaignType,
    val customActionId: String? = null,
    val privacyManagerId: String? = null,
)
