/*
 * Calls saveAdsEvent with null on the held PipelineNode and returns its result.
 */
package app.analytics3

import app.account2.PipelineNode

internal class RecordStateContinuation(holder: PipelineNode) {

    val listener = holder

    suspend fun invokeSuspend(): Any? {
        return listener.saveAdsEvent(null)
    }
}
