package debounce

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Debounced calls: each call cancels the one still waiting, and the block runs with the latest
 * value once no new call has come for [waitMillis].
 */
object Debounce {
    fun create(
        scope: CoroutineScope,
        block: suspend (Any?, Any?) -> Any?,
        waitMillis: Long = 300L,
    ): (Any?) -> Unit {
        var job: Job? = null
        return { value ->
            job?.cancel()
            job = scope.launch {
                delay(waitMillis)
                block(this, value)
            }
        }
    }
}
