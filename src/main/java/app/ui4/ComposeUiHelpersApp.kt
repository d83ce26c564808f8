package app.ui4

import android.content.Context
import android.os.Bundle
import androidx.core.content.ContextCompat as PermissionCompat
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2 as AnalyticsEventType
import app.analytics2.CampaignDetailsEventParams
import shop.model.UtmParameter

/**
 * The app's ComposeUiHelpers, moved here from ComposeUiHelpers.kt, whose other members are
 * library internals (left out): the permission check and the campaign details of a push or deep
 * link's extras. Its composables are in ComposeUiHelpersComposables.kt.
 */
abstract class ComposeUiHelpers {
    companion object {
        @JvmStatic
        fun hasPermission(
            context: Context,
            permission: String,
        ): Boolean = PermissionCompat.checkSelfPermission(context, permission) == 0

        // Builds campaign details from the bundle's UTM values, using the given fallbacks when they are missing.
        @JvmStatic
        fun Bundle.toCampaignDetailsEvent(
            defaultSource: String?,
            defaultMedium: String?,
            defaultCampaign: String?,
        ): AnalyticsEvent? {
            // A missing source or medium without a fallback yields no event. A value that is
            // present but blank is kept as is; only the campaign is checked for blanks.
            var source = getString(UtmParameter.SOURCE.value)
            if (source == null) {
                if (defaultSource == null) {
                    return null
                }
                source = defaultSource
            }
            var medium = getString(UtmParameter.MEDIUM.value)
            if (medium == null) {
                if (defaultMedium == null) {
                    return null
                }
                medium = defaultMedium
            }
            var campaign = getString(UtmParameter.CAMPAIGN.value)
            // A blank campaign, from the bundle or from the fallback, becomes null instead of
            // stopping the event. For example, a campaign of " " with no fallback still gives an
            // event with a null campaign.
            if (campaign != null) {
                if (campaign.isBlank()) {
                    campaign = null
                }
                if (campaign == null) {
                    campaign = if (defaultCampaign != null && !defaultCampaign.isBlank()) defaultCampaign else null
                }
            } else {
                campaign = if (defaultCampaign != null && !defaultCampaign.isBlank()) defaultCampaign else null
            }
            // Term and content have no fallback and may be null.
            val term = getString(UtmParameter.TERM.value)
            val content = getString(UtmParameter.CONTENT.value)
            return AnalyticsEvent(
                AnalyticsEventType.CAMPAIGN_DETAILS,
                CampaignDetailsEventParams(campaign, source, medium, term, content),
            )
        }
    }
}
