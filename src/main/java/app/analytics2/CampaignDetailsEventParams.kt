/*
 * Holds the campaign attribution parameters of the campaign-details analytics event; campaign,
 * term and content are optional.
 */
package app.analytics2

import app.task.AnalyticsEventParams

data class CampaignDetailsEventParams(
    val campaign: String?,
    val source: String,
    val medium: String,
    val term: String?,
    val content: String?
) : AnalyticsEventParams(AnalyticsEvent2.CAMPAIGN_DETAILS)
