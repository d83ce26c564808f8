/*
 * Builds the dispatch action that flushes pending Braze events for a session.
 */
package app.cards

import com.braze.support.BrazeLogger.brazelog

class FlushEventFactory(
) {
    fun createFlushEvent(session: SessionId?): DispatchAction {
        // A null session is logged but not rejected; the action still carries null.
        if (session == null) {
            brazelog {
                missingSessionIdMessage()
            }
        }

        return DispatchAction(
            type = DispatchActionType.FLUSH_PENDING_BRAZE_EVENTS,
            sessionId = session,
        )
    }

    private companion object {
        fun missingSessionIdMessage(): String {
            return "There should be a session ID here"
        }
    }
}
