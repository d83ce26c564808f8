package app.analytics4

import android.content.Context
import io.constructor.core.ConstructorIo
import io.constructor.core.ConstructorIoConfig
import app.analytics2.AddToCartEventParams
import app.analytics2.AnalyticsEvent
import app.analytics2.PurchaseEventParams
import io.constructor.data.model.purchase.PurchaseItem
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
     * Tracks the events Constructor learns from: add to cart as a conversion of each item, and
     * purchases with their items, revenue and order. Other events are not Constructor's.
     */
    fun logEvent(event: AnalyticsEvent) {
        when (val params = event.params) {
            is AddToCartEventParams -> params.items.forEach { item ->
                ConstructorIo.trackConversion(item.itemName, item.itemId, item.itemVariant, item.price)
            }
            is PurchaseEventParams -> ConstructorIo.trackPurchase(
                params.items.map { PurchaseItem(it.itemId, it.itemVariant) }.toTypedArray(),
                params.value,
                params.transactionId,
            )
            else -> {}
        }
    }
}
