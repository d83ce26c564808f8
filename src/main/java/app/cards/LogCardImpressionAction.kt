/*
 * Records a view of a card: it logs a verbose message, hands any non-null result looked up by the
 * card id to the listener, then marks the card as viewed through the storage provider. Control
 * cards and ordinary cards differ only in the message and the lookup. Any exception is caught and
 * logged as a warning, so it never reaches the caller.
 */
package app.cards

import app.cards.v9_2
import app.cards.w1_2
import app.cards.z9_2
import com.braze.models.cards.Card
import com.braze.storage.ICardStorageProvider
import com.braze.support.BrazeLogger
import com.braze.support.BrazeLogger.brazelog
import wn.c0_2

/**
 * Logs and handles an impression for a card.
 */
class LogCardImpressionAction(
    private val card: Card,
    private val storage: z9_2,
    private val storageProvider: ICardStorageProvider,
    private val listener: v9_2
) {
    suspend fun execute(coroutineScopeHolder: c0_2) {
        try {
            if (card.isControl) {
                coroutineScopeHolder.brazelog(BrazeLogger.Priority.V) { controlImpressionLogMessage(card) }
                // No event is forwarded when none could be built for the card
                w1_2.g.g(card.id)?.let { listener.a(it) }
            } else {
                coroutineScopeHolder.brazelog(BrazeLogger.Priority.V) { impressionLogMessage(card) }
                w1_2.g.k(card.id)?.let { listener.a(it) }
            }
            // This runs after either branch, even when nothing was forwarded, but is skipped if an
            // earlier step throws.
            storageProvider.markCardAsViewed(card.id)
        } catch (e: Exception) {
            // The warning carries both the exception and the card id.
            coroutineScopeHolder.brazelog(BrazeLogger.Priority.W, e) { failedImpressionLogMessage(card) }
        }
    }

    companion object {
        fun failedImpressionLogMessage(card: Card) = "Failed to log card impression for card id: ${card.id}"
        fun controlImpressionLogMessage(card: Card) = "Logging control impression event for card with id: ${card.id}"
        fun impressionLogMessage(card: Card) = "Logging impression event for card with id: ${card.id}"
    }
}
