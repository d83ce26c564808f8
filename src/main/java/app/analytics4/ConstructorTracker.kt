package app.analytics4

import android.content.Context
import io.constructor.core.ConstructorIo
import io.constructor.core.ConstructorIoConfig
import privacy.consent.DefaultConsent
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

    suspend fun setUserId(userId: String) {
        val consent: PrivacyConsent? = DefaultConsent
        // The user id reaches ConstructorIo only when a consent value is present.
        if (consent != null) {
            ConstructorIo.setUserId(userId)
        }
    }
}
