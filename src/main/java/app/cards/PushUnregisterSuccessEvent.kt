package app.cards

/** Event posted when push unregister request succeeds. */
public data class PushUnregisterSuccessEvent(val requestId: String)
