package privacy.consent

import shop.model.PrivacyConsent

/**
 * The privacy consent known for this run of the app: null until the user has answered the privacy
 * prompt. Home shows the prompt while it is null; [PrivacyConsentRepository.awaitConsent] returns
 * it at once when it is set.
 */
object ConsentDefaults {
    @JvmField
    var consent: PrivacyConsent? = null
}
