package com.braze.images

import android.os.Looper
import com.braze.support.BrazeLogger
import com.braze.support.BrazeLogger.brazelog
import sdk.app.BackoffConfig
import sdk.app.BackoffState
import sdk.app.RetryBackoffState

/**
 * A simple retry policy for image downloads.
 *
 * Retries the download up to [maxAttempts] times with a configurable [backoffStateProviderFactory] between each attempt.
 * Each execute() call creates a fresh BackoffState via the factory, ensuring concurrent calls don't interfere.
 *
 * If [execute] is called from the main thread and the policy needs to wait for the next retry,
 * the retry sequence aborts immediately and returns null without taking another attempt.
 */
class ImageDownloadRetryPolicy @JvmOverloads constructor(
    private val maxAttempts: Int = DEFAULT_MAX_ATTEMPTS,
    private val backoffStateProviderFactory: () -> BackoffState = { defaultBackoffStateProvider(null) },
    private val sleeper: (Long) -> Unit = { delayMs -> if (delayMs > 0L) Thread.sleep(delayMs) },
    private val isOnMainThread: () -> Boolean = ::isMainLooperThread
) {
    init {
        // With zero attempts the loop would run no attempt at all and just return null.
        require(maxAttempts >= 1) { "maxAttempts must be at least 1" }
    }

    /**
     * Convenience constructor for callers that already have a BackoffState instance.
     * The provided [backoffStateProvider] is captured and returned for each execute() call via a factory.
     *
     * Note: Do NOT share a single BackoffState instance across concurrent execute() calls.
     * Use the primary constructor with a factory function instead.
     */
    constructor(
        maxAttempts: Int = DEFAULT_MAX_ATTEMPTS,
        backoffStateProvider: BackoffState,
        sleeper: (Long) -> Unit = { delayMs -> if (delayMs > 0L) Thread.sleep(delayMs) },
        isOnMainThread: () -> Boolean = ::isMainLooperThread
    ) : this(maxAttempts, { backoffStateProvider }, sleeper, isOnMainThread)

    // Calls attempt until it gives a non-null result; null counts as a failure. Exceptions from
    // attempt are not caught, so they end the retries at once.
    fun <T> execute(attempt: () -> T?): T? {
        // The factory must give a RetryBackoffState, or this cast throws. The count is reset
        // because the convenience constructor hands back the same instance on every call.
        val backoffState = backoffStateProviderFactory() as RetryBackoffState
        backoffState.retryCount = 0
        for (currentAttempt in 1..maxAttempts) {
            brazelog(TAG) { buildAttemptMessage(currentAttempt, this) }
            val result = attempt()
            if (result != null) {
                backoffState.retryCount = 0
                return result
            }
            // The last failure returns without a delay, so 3 attempts sleep at most twice.
            if (currentAttempt == maxAttempts) {
                brazelog(TAG) { buildFailureMessage(this) }
                return null
            }
            // This check comes after a failure and before sleeping, so on the main thread only the
            // first attempt ever runs.
            if (isOnMainThread()) {
                brazelog(TAG, BrazeLogger.Priority.E) {
                    buildMainThreadAbortMessage(currentAttempt)
                }
                return null
            }

            val retryDelayMs = backoffState.calculateDelay(backoffState.consecutiveFailures)
            brazelog(TAG) { buildRetryMessage(currentAttempt, retryDelayMs) }
            sleeper(retryDelayMs)
        }

        return null
    }

    companion object {
        const val DEFAULT_MAX_ATTEMPTS = 3
        private val TAG = BrazeLogger.getBrazeLogTag(ImageDownloadRetryPolicy::class.java)

        private fun buildRetryMessage(attempt: Int, retryDelayMs: Long): String {
            return "Image download attempt $attempt failed. Retrying after ${retryDelayMs}ms"
        }

        private fun buildMainThreadAbortMessage(attempt: Int): String {
            return "Refusing to sleep for image download retry on the main thread. " +
                "Aborting remaining retries after attempt $attempt"
        }

        private fun buildAttemptMessage(attempt: Int, policy: ImageDownloadRetryPolicy): String {
            return "Image download attempt $attempt of ${policy.maxAttempts}"
        }

        private fun buildFailureMessage(policy: ImageDownloadRetryPolicy): String {
            return "Image download failed after ${policy.maxAttempts} attempts"
        }

        @JvmStatic
        @JvmOverloads
        fun defaultBackoffStateProvider(config: BackoffConfig? = null): BackoffState = RetryBackoffState(config)

        /**
         * A thread with no looper gets null from myLooper, so it counts as off the main thread.
         */
        private fun isMainLooperThread(): Boolean {
            return Looper.myLooper() == Looper.getMainLooper()
        }
    }
}
