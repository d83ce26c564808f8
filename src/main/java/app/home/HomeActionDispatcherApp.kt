package app.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The home's kinds of the R8-merged HomeActionDispatcher (its function references to HomeViewModel's
 * members), moved here from HomeActionDispatcher.kt, whose other kinds (6-28) name classes no file
 * holds: 0 loads the home, 1 and 2 accept or refuse all consent, 3 and 4 report the consent
 * banner's and the privacy policies' views, 5 refreshes.
 */
class HomeActionDispatcher(
    private val dispatchIndex: Int,
    private val receiver: Any
) : Function0<Unit>{
    override fun invoke() {
        when(dispatchIndex){
            0 -> {
                val receiver = receiver as HomeViewModel
                // The load runs in viewModelScope, so invoke returns before loading finishes.
                receiver.viewModelScope.launch { receiver.loadHome() }
            }
            1 -> {
                val receiver = receiver as HomeViewModel
                // The prompt is hidden only after the consent choice is passed to the manager, and
                // the same holds for refusal.
                receiver.privacyConsentService.consent.acceptAllConsent()
                receiver.showPrivacyPrompt.value = false
            }
            2 -> {
                val receiver = receiver as HomeViewModel
                receiver.privacyConsentService.consent.refuseAllConsent()
                receiver.showPrivacyPrompt.value = false
            }
            3 -> {
                val receiver = receiver as HomeViewModel
                receiver.privacyConsentService.consent.statViewBanner()
            }
            4 -> {
                val receiver = receiver as HomeViewModel
                receiver.privacyConsentService.consent.statViewPrivacyPoliciesFromBanner()
            }
            5 -> {
                val receiver = receiver as HomeViewModel
                receiver.viewModelScope.launch { receiver.refresh() }
            }
        }
    }
}
