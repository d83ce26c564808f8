package app.di

import androidx.compose.runtime.MutableState
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2
import app.analytics2.CampaignDetailsEventParams
import app.valnodor.helpers.isValidRequest
import com.google.firebase.inappmessaging.model.InAppMessage
import kotlinx.coroutines.CoroutineScope
import loyalty.LoyaltyMenuViewModel
import shop.model.DeepLinkParam
import shop.model.DeepLinkRouter
import shop.model.Redirect2
import shop.model.RedirectParams
import shop.model.UtmParameter

/**
 * The app's kinds of InAppActionLambda (kind 0: the launch screen's in-app message effect; kind 3 below), moved
 * here from InAppActionLambda.java, whose other kinds are other parts' view-model loads and
 * DataStore, Maps and Choreographer internals (left out of the build). renderScreen runs it keyed
 * on the dismissed message.
 */
class InAppActionLambda(val value: Any?, val extra: Any?, val caseId: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (caseId == 3) return applyMenuItem()
        val launchViewModel = value as LaunchViewModel
        @Suppress("UNCHECKED_CAST")
        val messageState = extra as MutableState<InAppMessage?>
        val message = messageState.value ?: return
        // The state is cleared before the message is handled. A rerun of the effect then
        // finds null and returns early, so one message is logged and routed once.
        messageState.value = null
        val data = message.data
        // The campaign event needs campaign, source and medium all present; if any is
        // missing, nothing is logged. Term and content may be null.
        val campaign = data?.get(UtmParameter.CAMPAIGN.value)
        val source = data?.get(UtmParameter.SOURCE.value)
        val medium = data?.get(UtmParameter.MEDIUM.value)
        val analyticsEvent = if (data != null && campaign != null && source != null && medium != null) {
            val term = data[UtmParameter.TERM.value]
            val content = data[UtmParameter.CONTENT.value]
            AnalyticsEvent(AnalyticsEvent2.CAMPAIGN_DETAILS, CampaignDetailsEventParams(campaign, source, medium, term, content))
        } else {
            null
        }
        if (analyticsEvent != null) {
            launchViewModel.analyticsService.track(analyticsEvent)
        }
        // redirect stays null unless the redirect type maps to a target and RedirectRules
        // accepts the built candidate. Without a redirect, the selected destination is
        // left as it was.
        var redirect: Redirect2? = null
        val redirectData = message.data
        if (redirectData != null) {
            val target = DeepLinkRouter.parse(redirectData[DeepLinkParam.REDIRECT_TYPE.value])
            if (target != null) {
                val productId = redirectData[DeepLinkParam.PRODUCT_ID.value]
                val searchTerm = redirectData[DeepLinkParam.SEARCH_TERM.value]
                val category = redirectData[DeepLinkParam.CATEGORY.value]
                val name = redirectData[DeepLinkParam.NAME.value]
                val subcategory = redirectData[DeepLinkParam.SUBCATEGORY.value]
                val brand = redirectData[DeepLinkParam.BRAND.value]
                val brandName = redirectData[DeepLinkParam.BRAND_NAME.value]
                val zenlerixKey = redirectData[DeepLinkParam.ZENLERIX_KEY.value]
                val zenlerixValue = redirectData[DeepLinkParam.ZENLERIX_VALUE.value]
                val landingPageId = redirectData[DeepLinkParam.LANDING_PAGE_ID.value]
                val externalUrl = redirectData[DeepLinkParam.EXTERNAL_URL.value]
                // The arguments are positional. Swapping two String arguments still
                // compiles but routes the wrong value.
                val redirectParams = RedirectParams(productId, searchTerm, category, name, subcategory,
                        brand, brandName, null, zenlerixKey, zenlerixValue, landingPageId, externalUrl, null)
                val candidate = Redirect2(target, redirectParams)
                if (candidate.isValidRequest()) {
                    redirect = candidate
                }
            }
        }
        if (redirect != null) {
            launchViewModel.setSelectedDestination(redirect)
        }
    }

    /**
     * Kind 3 (the loyalty menu route's effect, keyed on its title), copied from InAppActionLambda.java; mended: the view
     * model's `menuDataSource` is its `menuLocalDataSource` (the loyalty menu's source, which keeps the picked item).
     */
    private fun applyMenuItem() {
        // A null title leaves both menu states untouched.
        val title = value as String? ?: return
        val loyaltyMenuViewModel = extra as LoyaltyMenuViewModel
        val state = loyaltyMenuViewModel.menuLocalDataSource.state
        val item = state.value
        // The pending item is applied only when its title equals the requested one; otherwise menuState becomes
        // null. The pending state is cleared either way, so an item is used at most once.
        val selected = if (item == null || item.title != title) null else item
        loyaltyMenuViewModel.menuState.value = selected
        state.value = null
    }
}
