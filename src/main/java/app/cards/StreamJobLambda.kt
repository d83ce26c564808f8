/*
 * Stops any earlier listener, runs the card stream, then logs its end.
 */
package app.cards

import com.braze.support.BrazeLogger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class StreamJobLambda(
    private val streamConfig: CardListener?,
    private val streamHandler: CardUpdater,
    private val resultRef: Ref.ObjectRef<CardListener>,
    private val streamKey: String,
    private val requestConfig: DustMessageIngestReference,
    private val responseConfig: ResponseConfig
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The previous listener is stopped first; a null one is skipped.
        streamConfig?.stop()

        // If the reference still holds null this throws, so the stream never runs.
        val streamSession = resultRef.element
            ?: throw UninitializedPropertyAccessException("lateinit property streamSession has not been initialized")

        streamHandler.runStream(scope, streamSession, streamKey, requestConfig, responseConfig)

        // This log is skipped if the stream call throws.
        BrazeLogger.brazelog(CardUpdater.TAG) {
            streamFinishedMessage()
        }
    }

    private companion object {
        fun streamFinishedMessage(): String {
            return "Stream job finished"
        }
    }
}
