package tracking

import tracking.models.BannersLeadEventModel

/**
 * Builds analytics models for the commercial ads screens.
 */
class AnalyticsUtil {

    /**
     * A lead (WhatsApp or phone contact, named by [leadType]) on a commercial ad banner.
     */
    fun generateBannerLeadEvent(
        leadType: String,
        category: String?,
        country: String?,
        bannerId: String?
    ): BannersLeadEventModel = BannersLeadEventModel(
        bannerID = bannerId,
        bannerType = "Commercial Ads",
        leadType = leadType,
        bannerCountry = country,
        category = category
    )
}
