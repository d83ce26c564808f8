/*
 * A view model that only holds the privacy consent service and the analytics tracker it is given.
 */
package latam.valnodor.modules.account

import app.analytics2.AnalyticsTracker as AnalyticsService
import androidx.lifecycle.ViewModel
import privacy.consent.PrivacyConsentRepository as PrivacyConsentService

class PrivacyScreenViewModel(
    val privacyConsentService: PrivacyConsentService,
    val analyticsService: AnalyticsService
) : ViewModel()
