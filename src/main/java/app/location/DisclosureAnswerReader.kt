package app.location

import app.account3.AccountSettingsStore

/**
 * Maps the persisted background-location disclosure answer from the settings prefs
 * ([AccountSettingsStore]) into the shared `RsvpStatus`.
 */
internal class DisclosureAnswerReader(val store: AccountSettingsStore) {

    suspend fun readDisclosureAnswer(): RsvpStatus {
        // A missing key or any value other than "accepted" or "declined" reads as Unanswered.
        return when (store.prefs.getString("backgroundLocationDisclosureAnswer", null)) {
            "accepted" -> RsvpStatus.Accepted
            "declined" -> RsvpStatus.Declined
            else -> RsvpStatus.Unanswered
        }
    }
}
