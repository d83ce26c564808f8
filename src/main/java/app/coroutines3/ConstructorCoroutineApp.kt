package app.coroutines3

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2
import app.analytics2.CampaignDetailsEventParams
import app.analytics2.SelectContentEventParams
import app.di.LaunchViewModel
import app.inapp.InAppClick
import kotlinx.coroutines.CoroutineScope
import navigation.resolveDeeplink
import shop.model.Redirect2
import shop.model.UtmParameter

/**
 * The launch screen's kinds of ConstructorCoroutine (6: a deep link's campaign event and redirect,
 * 7: a clicked in-app message's), moved here from ConstructorCoroutine.kt, whose other kinds are
 * other parts' tracking calls and DataStore, gesture and media internals (left out of the build).
 * renderScreen runs them keyed on the link and on the click.
 */
@Suppress("UNCHECKED_CAST")
class ConstructorCoroutine(private val first: Any?, private val second: Any?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            6 -> {
                val viewModel = second as LaunchViewModel
                val currentUri = viewModel.currentUri
                val uri = first as Uri?
                if (uri == null || (currentUri.value as Uri?) == uri) {
                    return
                }
                // The link is recorded before parsing, so a second delivery arriving during this
                // work is treated as a duplicate.
                currentUri.value = uri
                var event: AnalyticsEvent? = null
                val campaign = uri.getQueryParameter(UtmParameter.CAMPAIGN.value)
                // A campaign event needs campaign, source and medium all present. Term and content
                // may be null.
                if (campaign != null) {
                    val source = uri.getQueryParameter(UtmParameter.SOURCE.value)
                    if (source != null) {
                        val medium = uri.getQueryParameter(UtmParameter.MEDIUM.value)
                        if (medium != null) {
                            val term = uri.getQueryParameter(UtmParameter.TERM.value)
                            val content = uri.getQueryParameter(UtmParameter.CONTENT.value)
                            event = AnalyticsEvent(
                                AnalyticsEvent2.CAMPAIGN_DETAILS,
                                CampaignDetailsEventParams(campaign, source, medium, term, content)
                            )
                        }
                    }
                }
                if (event != null) {
                    viewModel.analyticsService.track(event)
                }
                val redirect = resolveDeeplink(uri, viewModel.deeplinkRepository::resolveDeeplink)
                if (redirect != null) {
                    viewModel.setSelectedDestination(redirect)
                }
            }
            7 -> {
                val pending = second as MutableState<InAppClick?>
                val viewModel = first as LaunchViewModel
                // The message is cleared before it is handled, so it is processed at most once
                // even if this body runs again.
                val message = pending.value ?: return
                pending.value = null
                val url = message.uri
                val uri = if (url != null) Uri.parse(url) else null
                val campaignKey = UtmParameter.CAMPAIGN
                // Item id: extras first, then the link's campaign parameter, then its path
                val itemId = message.extras[campaignKey.value] as String?
                    ?: uri?.getQueryParameter(campaignKey.value)
                    ?: uri?.path
                // With no extras entry, no campaign parameter and no URL, nothing is logged, but a
                // redirect is still tried whenever a URL exists.
                if (itemId != null) {
                    viewModel.analyticsService.track(
                        AnalyticsEvent(AnalyticsEvent2.SELECT_CONTENT, SelectContentEventParams("in_app_message", itemId, null))
                    )
                }
                var redirect: Redirect2? = null
                if (uri != null) {
                    redirect = resolveDeeplink(uri, viewModel.deeplinkRepository::resolveDeeplink)
                }
                if (redirect != null) {
                    viewModel.setSelectedDestination(redirect)
                }
            }
        }
    }
}
