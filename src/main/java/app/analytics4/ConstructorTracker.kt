package app.analytics4

import android.content.Context
import io.constructor.core.ConstructorIo
import io.constructor.core.ConstructorIoConfig
import app.analytics2.AddToCartEventParams
import app.analytics2.AnalyticsEvent
import app.analytics2.PurchaseEventParams
import app.analytics2.SearchEventParams
import app.analytics2.SelectContentEventParams
import app.analytics2.ViewItemEventParams
import app.analytics2.ViewSearchResultsEventParams
import app.analytics3.PurchaseTracker
import app.text.TrackingLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import privacy.consent.ConsentDefaults
import privacy.consent.PrivacyConsentRepository
import shop.model.PrivacyConsent

class ConstructorTracker(
    private val privacyRepository: PrivacyConsentRepository,
    context: Context
) {
    init {
        val config =
            ConstructorIoConfig(
                "key_placeholder",
                "ac.cnstrc.com",
                autocompleteResultCount =
                    mapOf(
                        "Products" to 2,
                        "Search Suggestions" to 3,
                    ),
            )
        // This runs on every construction, so each new ConstructorTracker calls ConstructorIo.init
        // again.
        ConstructorIo.init(context, config)
    }

    suspend fun setUserId(userId: String?) {
        val consent: PrivacyConsent? = ConsentDefaults.consent
        // The user id reaches ConstructorIo only when a consent value is present.
        if (consent != null) {
            ConstructorIo.setUserId(userId)
        }
    }

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Hands each event the search SDK learns from to the code's trackers: a product viewed,
     * search results loaded, a suggestion chosen (the search's select_content), an add to cart (a
     * conversion for each item) and a search submitted to TrackingLambda's kinds, a purchase to
     * PurchaseTracker. Other events are not the search SDK's.
     */
    fun logEvent(event: AnalyticsEvent) {
        when (val params = event.params) {
            is ViewItemEventParams -> TrackingLambda(1, ConstructorIo, params).execute()
            is ViewSearchResultsEventParams -> TrackingLambda(2, ConstructorIo, params).execute()
            is SelectContentEventParams -> if (params.contentType == "search_result") TrackingLambda(3, ConstructorIo, params).execute()
            is AddToCartEventParams -> TrackingLambda(4, params, ConstructorIo).execute()
            is SearchEventParams -> TrackingLambda(5, ConstructorIo, params).execute()
            is PurchaseEventParams -> PurchaseTracker(ConstructorIo, null, params).track()
            else -> {}
        }
    }
}
