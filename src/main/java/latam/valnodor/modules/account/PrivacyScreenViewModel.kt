package latam.valnodor.modules.account

import analytics.AnalyticsService
import androidx.lifecycle.ViewModel
import privacy.PrivacyConsentService

/**
 * Exposes only its two services and keeps no state of its own.
 */
class PrivacyScreenViewModel(
    val privacyConsentService: PrivacyConsentService,
    val analyticsService: AnalyticsService
) : ViewModel()
