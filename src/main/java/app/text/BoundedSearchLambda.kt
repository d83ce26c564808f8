/*
 * Runs a bounded, timed wait against a source for the holder. It first seeds the holder's binding
 * composer and its value and flag states from the input and the source, then copies the binding
 * into an AnimationBinding. It passes that copy to MutableStateHolder.awaitBound, with a
 * LambdaDispatcher2 visitor that receives the block and a shared Ref flag. The flag decides
 * whether the returned AnalyticsEvent reports BoundReached or Finished. The holder is cleaned up
 * on both normal return and cancellation.
 */
package app.text

import app.ui.LambdaDispatcher2
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

internal class BoundedSearchLambda(
    private val holder: AnimatedPanel,
    private val input: Any?,
    private val source: SourceState,
    private val timeoutMillis: Long,
    private val block: Function1<Any?, Any?>
) {

    suspend fun execute(): AnalyticsEvent {
        return try {
            val binding = holder.binding
            binding.composer = holder.action.producer(input)
            val snapshotValue = source.value
            holder.valueState.setValue(snapshotValue)
            holder.flagState.setValue(true)
            // The binding is read again after the updates above, so the copy includes the composer
            // that was just assigned.
            val binding1 = holder.binding
            val compositeObservable1 = binding1.state.value
            val sqliteQuery = AlgorithmParseException.prepare(binding1.composer)
            val startedAt = binding1.startedAt
            val activationCount = binding1.activationCount
            val capturedBinding = AnimationBinding(
                binding1.key,
                compositeObservable1,
                sqliteQuery,
                startedAt,
                Long.MIN_VALUE,
                activationCount
            )
            val hasCompleted = Ref.BooleanRef()
            val visitor = LambdaDispatcher2(
                holder,
                capturedBinding,
                block,
                hasCompleted,
                5
            )
            MutableStateHolder.awaitBound(capturedBinding, source, timeoutMillis, visitor)
            // The flag starts false and is handed only to the visitor, so BoundReached means the
            // visitor set it during awaitBound.
            val message1 = if (hasCompleted.element) {
                BasketMessageResponse.BoundReached
            } else {
                BasketMessageResponse.Finished
            }
            AnimatedPanel.cleanup(holder)
            AnalyticsEvent(capturedBinding, message1)
        } catch (e: CancellationException) {
            AnimatedPanel.cleanup(holder)
            throw e
        }
    }
}
