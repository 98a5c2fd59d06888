package unnamed

import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.CampaignsEnv
import com.sourcepoint.cmplibrary.model.exposed.SpCampaign
import com.sourcepoint.cmplibrary.model.exposed.SpConfig
import com.sourcepoint.cmplibrary.model.exposed.TargetingParam

/** Builds the Sourcepoint config of the consent screen from the extras it was started with. */
object DiskCacheFactory {
    @JvmStatic
    fun createConfig(
        accountId: Int,
        propertyId: Int,
        property: String,
        staging: Boolean,
        usePaywall: Boolean,
        isPremium: Boolean,
        product: String,
    ): SpConfig {
        // The message shown is picked on the Sourcepoint side from these targeting values.
        val targeting = listOf(
            TargetingParam("usePaywall", usePaywall.toString()),
            TargetingParam("isPremium", isPremium.toString()),
            TargetingParam("product", product),
        )
        return SpConfig(
            accountId = accountId,
            propertyName = property,
            campaigns = listOf(SpCampaign(CampaignType.GDPR, targeting)),
            propertyId = propertyId,
            campaignsEnv = if (staging) CampaignsEnv.STAGE else CampaignsEnv.PUBLIC,
        )
    }
}
