/*
 * Builds a processing flow from the storage, callbacks and bundled dependencies, then starts it.
 */
package app.cards

import kotlinx.coroutines.CoroutineScope

class ProcessingFlowLambda(
    private val dependencies: ProcessingFlowDependencies,
    private val storage: FlowStorage,
    private val callbacks: FlowCallbacks
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // A new flow is built on each call, so invoking twice starts two separate flows.
        val processingFlow = ProcessingFlow(
            storage,
            dependencies.context,
            dependencies.config,
            dependencies.publisher,
            dependencies.provider,
            dependencies.dispatcher,
            dependencies.cache,
            dependencies.settings,
            callbacks
        )

        processingFlow.start()
    }
}
