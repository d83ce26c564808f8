package app.analytics2

import app.location.RsvpStatus
import privacy.consent.ConsentDefaults

class PrivacyConsentCheck(
    private val owner: BrazeEcommerceLogger,
    private val variant: Int,
) {
    // Variant 0 checks the background location disclosure answer, any other variant whether a consent value is present
    suspend fun check(): Boolean {
        return when (variant) {
            // Any disclosure answer other than Accepted, including null, makes this false.
            0 -> owner.backgroundLocationLocalDataSource.readDisclosureAnswer() == RsvpStatus.Accepted
            else -> ConsentDefaults.consent != null
        }
    }
}
