/*
 * Supplies a privacy consent: ConsentDefaults is used first, and otherwise the call suspends until
 * the shared state flow holds a non-null value.
 */
package privacy.consent

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import shop.model.PrivacyConsent

class PrivacyConsentRepository(
    privacyConsentLocalDataSource: PrivacyConsentLocalDataSource
) {

    /**
     * Starts as null, so awaitConsent waits until a caller assigns a value.
     */
    val state: MutableStateFlow<PrivacyConsent?> =
        MutableStateFlow(null)

    /**
     * Never returns while both sources stay null.
     */
    suspend fun awaitConsent(): PrivacyConsent {
        val initial = ConsentDefaults.consent
        if (initial != null) {
            return initial
        }
        // No consent known yet: wait for the first non-null value
        return state.filterNotNull().first()
    }

}
