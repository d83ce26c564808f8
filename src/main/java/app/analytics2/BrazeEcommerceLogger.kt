/*
 * Holds the context and consent sources used for Braze ecommerce events; logEvent builds each
 * event lazily and logs it to the Braze instance for that context.
 */
package app.analytics2

import android.content.Context
import app.location.DisclosureAnswerReader
import com.braze.Braze
import com.braze.models.recommended.ecommerce.EcommerceEvent
import com.braze.models.recommended.ecommerce.logEcommerceEvent
import timber.log.Timber
import privacy.consent.PrivacyConsentRepository

class BrazeEcommerceLogger internal constructor(
    val context: Context,
    val privacyConsentRepository: PrivacyConsentRepository,
    internal val backgroundLocationLocalDataSource: DisclosureAnswerReader,
) {
    @Volatile
    var cachedConsent: Boolean? = null
    var consentLoaded = false

    inline fun logEvent(build: () -> EcommerceEvent) {
        // Only exceptions from build are caught and logged to Timber; logEcommerceEvent runs in
        // onSuccess, outside runCatching, so its failures propagate.
        runCatching { build() }
            .onSuccess { Braze.getInstance(context).logEcommerceEvent(it) }
            .onFailure { Timber.e(it, "Braze rejected an ecommerce event") }
    }
}
