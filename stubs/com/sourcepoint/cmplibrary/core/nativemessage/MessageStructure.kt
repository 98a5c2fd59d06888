// Stand-in for com.sourcepoint.cmplibrary.core.nativemessage.MessageStructure (Sourcepoint CMP SDK, not served).
package com.sourcepoint.cmplibrary.core.nativemessage

import com.sourcepoint.cmplibrary.exception.CampaignType

data class MessageStructure(val campaignType: CampaignType)
