package privacy.consent

/**
 * Local source of the privacy consent that [PrivacyConsentRepository] is built with; the consent
 * itself is held in [ConsentDefaults].
 */
class PrivacyConsentLocalDataSource
