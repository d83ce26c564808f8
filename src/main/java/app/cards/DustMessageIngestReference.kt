/*
 * Callable wrapper that passes each message to the store's ingestDustMessages.
 */
package app.cards

import com.braze.models.dust.IDustMessage

internal class DustMessageIngestReference(private val receiver: DustMessageStore) {
    operator fun invoke(message: IDustMessage) {
        receiver.ingestDustMessages(message)
    }
}
